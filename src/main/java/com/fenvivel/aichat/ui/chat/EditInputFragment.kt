/*
 * Provides the input bar for a chat screen, which sends either typed text or speech converted to
 * text through msgListener, and conversion failures through errorListener. The send button and the
 * hold-to-talk area act only when sendEnable returns true. Holding the talk area records a WAV
 * file with RecordManager, which stops on release, on cancel, or after 60 seconds through a
 * handler message. The finished file goes to ChatApiHelper.getVoice2Txt, and the result is posted
 * to the UI before it is sent. The recording result listener is set in initView, cleared in
 * onPause and set again in onResume.
 */
package com.fenvivel.aichat.ui.chat

import android.media.AudioFormat
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.fenvivel.aichat.databinding.FragmentEditInputBinding
import com.fenvivel.base.R
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.util.GlideUtil
import com.fenvivel.base.util.PermissionUtil
import com.fenvivel.base.util.SoftInputUtil
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.util.setPaddingRight
import com.fenvivel.base.util.toastShort
import com.fenvivel.base.viewbinding.ViewBindingFragment
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import java.lang.ref.WeakReference

class EditInputFragment : ViewBindingFragment<FragmentEditInputBinding>() {
    val TAG = "EditInputFragment"
    /**
     * Forwards the text and a done callback to msgListener; with no listener set, the message is
     * dropped and cb never runs.
     */
    fun sendMsg(text: String, cb: () -> Unit) {
        msgListener?.run {
            this(text,cb)
        }
    }

    fun sendError(text: String) {
        errorListener?.run {
            this(text)
        }
    }

    /**
     * Receives the text and a callback for the receiver to run once it has taken the message;
     * typed input passes one that clears the edit box.
     */
    var msgListener: ((String, () -> Unit) -> Unit)? = null
    var errorListener: ((String) -> Unit)? = null


    override fun initView() {
        initRecordManager()
        GlideUtil.getInstance()
            .loadImage(binding.ivTalkVoice, requireContext().getDrawable(R.drawable.gif_talk_voice))
        binding.tvSend.setOnClickListener {
            // A null sendEnable counts as not allowed, so nothing is sent until the host sets it.
            val canSend = sendEnable?.invoke()
            if(canSend==true){
                val s = binding.editMsg.text.toString()
                SoftInputUtil.hideSoftInput(binding.editMsg)
                if (TextUtils.isEmpty(s)) {
                    toastShort("请输入内容")
                    return@setOnClickListener
                } else {
                    sendMsg(s) {
                        binding.editMsg.setText("")
                    }
                }
            }
        }
        // While the keyboard is shown, the send button replaces the voice icon, and the wider
        // right padding keeps typed text clear of the button.
        SoftInputUtil()
            .attachSoftInput(binding.editMsg) { show, softHeightRatio, softHeight ->
                if (show) {
                    binding.tvSend.visibility = View.VISIBLE
                    binding.editMsg.setPaddingRight(70.dp2px(requireContext()))
                    binding.ivVoice.visibility = View.GONE
                } else {
                    binding.tvSend.visibility = View.GONE
                    binding.editMsg.setPaddingRight(10.dp2px(requireContext()))
                    binding.ivVoice.visibility = View.VISIBLE
                }
            }
        binding.ivVoice.setOnClickListener {
            // Switches to the voice panel only when the permission check passes.
            if(PermissionUtil.checkAndRequest(activity, arrayListOf(android.Manifest.permission.RECORD_AUDIO))){
                binding.llChat.visibility = View.GONE
                binding.llVoice.visibility = View.VISIBLE
            }
        }
        binding.ivJianpan.setOnClickListener {
            binding.llChat.visibility = View.VISIBLE
            binding.llVoice.visibility = View.GONE
        }
        binding.llTalk.setOnTouchListener { v, event ->
            if(event.action==MotionEvent.ACTION_DOWN){
                val canSend = sendEnable?.invoke()
                if(canSend==true){
                    // continue
                }else{
                    // Returning false on a refused press means the later events of this gesture
                    // are not delivered here, so no recording starts or stops.
                    return@setOnTouchListener false
                }
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startRecord()
                    // Caps a recording at 60 seconds: if the finger is still down by then, message
                    // 0 stops the recorder.
                    handler.sendEmptyMessageDelayed(0,60_000)
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Cancels the 60-second cap before stopping by hand, also when the system
                    // takes the gesture away.
                    handler.removeMessages(0)
                    stopRecord()
                    return@setOnTouchListener true
                }
                else -> {
                    // continue
                }
            }
            return@setOnTouchListener true
        }
    }

    /**
     * Holds the fragment weakly so the delayed 60-second stop does not keep a closed fragment
     * alive; message 0 stops recording.
     */
    class EditInputFragmentHandler(fragment: EditInputFragment) : Handler() {
        private val mWeakReference: WeakReference<EditInputFragment>

        init {
            mWeakReference = WeakReference(fragment)
        }

        override fun handleMessage(msg: Message) {
            val fragment: EditInputFragment? = mWeakReference.get()
            if (fragment != null) {
                when(msg.what){
                    0->{
                        fragment.stopRecord()
                    }
                }
            }
        }
    }
    private val handler =
        EditInputFragmentHandler(this)
    private fun stopRecord() {
        binding.tvVoice.visibility = View.VISIBLE
        binding.ivTalkVoice.visibility = View.GONE
        RecordManager.getInstance().stop()
    }

    private fun startRecord() {
        binding.tvVoice.visibility = View.GONE
        binding.ivTalkVoice.visibility = View.VISIBLE
        RecordManager.getInstance().start()
    }

    private fun initRecordManager() {
        Log.d(TAG, "initRecordManager: ")
        // 初始化 RecordManager
        val instance = RecordManager.getInstance()
        // Records 16 kHz, 8-bit PCM WAV into the recordWav folder under the app cache.
        instance.changeFormat(RecordConfig.RecordFormat.WAV) //wav格式
        instance.changeRecordConfig(instance.recordConfig.setSampleRate(16000)) // 采样频率
        instance.changeRecordConfig(instance.recordConfig.setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT)) // 音频编码
        instance.changeRecordDir(requireContext().cacheDir.absolutePath + "/recordWav/") //录音目录
        // 录音结果监听器
        setRecordResultListener()
    }

    private fun setRecordResultListener() {
        // 录音结果监听器
        RecordManager.getInstance().setRecordResultListener { file ->
            Log.d(TAG, "setRecordResultListener: ${file}")
            // The result is posted through editMsg to run on its UI thread, and it is dropped when
            // the view binding is already gone.
            ChatApiHelper.getVoice2Txt(file) { isSuccess, result ->
                _binding?.editMsg?.run {
                    post {
                        // A success with empty text and a failure without a message both report
                        // the same fixed conversion-failed text; a failure with text reports that
                        // text.
                        if (isSuccess) {
                            if (TextUtils.isEmpty(result)) {
                                sendError("语音转化失败")
                            } else {
                                sendMsg(result!!){}
                            }
                        } else {
                            if (TextUtils.isEmpty(result)) {
                                sendError("语音转化失败")
                            } else {
                                sendError(result!!)
                            }
                        }
                    }
                }
                // The recording is deleted once conversion returns, whether or not the result
                // could be shown.
                file.delete()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        // 录音结果监听器
        setRecordResultListener()
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause: ")
        // Removes the result listener while paused; onResume sets it again.
        RecordManager.getInstance().setRecordResultListener(null)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEditInputBinding {
        return FragmentEditInputBinding.inflate(inflater)
    }

    /**
     * Decides whether sending is allowed right now; it is checked on each send tap and on each
     * press of the talk area.
     */
    var sendEnable:(()->Boolean)? = null
    /**
     * Shows or hides the whole input bar.
     */
    fun editInputVisibility(visible: Boolean) {
        if (visible) {
            binding.clEditInputRoot.visibility = View.VISIBLE
        } else {
            binding.clEditInputRoot.visibility = View.GONE
        }
    }
}

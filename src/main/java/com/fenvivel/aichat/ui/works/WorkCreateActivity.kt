/*
 * Shows a form of fields built from a list of ChatDetail entries passed in the intent, and sends
 * the filled values to an embedded chat fragment to generate content for one work item. initView
 * reads both extras and finishes at once if either is missing. It then sets up the fragment,
 * builds chatDetailItemList from the data, wires the toolbar, and hands the same list to the
 * RecyclerView adapter, so initData must run before initRv. The generate, random and template
 * actions all read or change that shared list and templateContent, which is loaded from and saved
 * to an SPUtil store keyed by the item id. showChat and hideChat slide and fade the chat panel in
 * and out.
 */
package com.fenvivel.aichat.ui.works

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.fenvivel.aichat.R
import com.fenvivel.aichat.adaper.ChatDetailAdapter
import com.fenvivel.aichat.databinding.ActivityWorkCreateBinding
import com.fenvivel.aichat.helper.SpeakVoiceManager
import com.fenvivel.aichat.widget.TemplateEditDialog
import com.fenvivel.base.bean.ChatDetail
import com.fenvivel.base.bean.ChatDetailListItem
import com.fenvivel.base.bean.SendMsgBean
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.util.SPUtil
import com.fenvivel.base.util.toColor
import com.fenvivel.base.view.FragmentHelper
import com.fenvivel.base.viewbinding.ViewBindingActivity
import java.util.Random

class WorkCreateActivity : ViewBindingActivity<ActivityWorkCreateBinding>() {
    var data: ArrayList<ChatDetail>? = null
    var item: ChatDetailListItem? = null
    var adapter: ChatDetailAdapter? = null
    private var workChatFragmentHelper: FragmentHelper<WorkChatFragment>? = null
    /**
     * Holds one ChatDetailItem wrapper per ChatDetail. The generate button reads each wrapper's
     * content, and randomContent writes to it.
     */
    private val chatDetailItemList: ArrayList<ChatDetailAdapter.ChatDetailItem> = ArrayList()
    val TAG = "WorkCreateActivity"
    /**
     * An empty string means no template. This decides the template button's look and whether a
     * template message is added when generating.
     */
    var templateContent = ""

    override fun initView(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data = intent.getParcelableArrayListExtra("data", ChatDetail::class.java)
            item = intent.getParcelableExtra("item", ChatDetailListItem::class.java)
        } else {
            data = intent.getParcelableArrayListExtra<ChatDetail>("data")
            item = intent.getParcelableExtra<ChatDetailListItem?>("item")
        }
        // Later code dereferences item with !!, and it relies on this early exit having ruled out
        // null.
        if (data == null || this.item == null) {
            finish()
            return
        }

        ImmersionBar.with(this)
            .keyboardEnable(true)
            .init()

        Log.d(TAG, "initView: $data")
        // The fragment helper is created before the toolbar's generate handler can read it, and
        // initData fills the list before initRv passes it to the adapter.
        initWorkChatFragment()
        initData()
        initToolBar()
        initRv()
    }

    companion object {
        /**
         * The extra keys "data" and "item" must match the keys initView reads.
         */
        fun startActivity(context: Context, data: ArrayList<ChatDetail>, item: ChatDetailListItem) {
            val intent = Intent(context, WorkCreateActivity::class.java)
            intent.putParcelableArrayListExtra("data", data)
            intent.putExtra("item", item)
            context.startActivity(intent)
        }
    }

    private fun initWorkChatFragment() {
        val fragmentManager = supportFragmentManager
        workChatFragmentHelper = FragmentHelper(
            fragmentManager,
            R.id.fl_chat,
            "WorkChatFragment"
        ) { WorkChatFragment() }
        workChatFragmentHelper!!.showFragment()
        binding.blurview.setOnClickListener {
            workChatFragmentHelper?.fragment?.onHide()
            hideChat()
        }
        // Returning true consumes every touch on the chat panel, so touches there are not passed
        // on to views beneath it.
        binding.llChat.setOnTouchListener { _, _ -> true }
        binding.ivCloseChat.setOnClickListener {
            workChatFragmentHelper?.fragment?.onHide()
            hideChat()
        }
        binding.llStop.setSafeClickListener {
            workChatFragmentHelper?.fragment?.stopTalk()
        }
        // The view starts unselected, so the shared voice, which a previous form may have muted,
        // is opened to match.
        SpeakVoiceManager.workChat.openVoice()
        // The selected state means muted. Unselecting reopens the voice and labels the button with
        // the mute text, and selecting closes the voice and labels it with the play text.
        binding.llVoice.setSafeClickListener { v ->
            if (v.isSelected) {
                v.isSelected = false
                SpeakVoiceManager.workChat.openVoice();
                binding.ivVoice.setImageDrawable(getDrawable(R.drawable.icon_voice_unplaying))
                binding.tvVoice.text = "静音"
            } else {
                SpeakVoiceManager.workChat.closeVoice();
                v.isSelected = true
                binding.ivVoice.setImageDrawable(getDrawable(R.drawable.icon_voice_playing))
                binding.tvVoice.text = "播放"
            }
        }
    }

    /**
     * Controls are made visible first so the fade has something to animate. The stop and voice
     * buttons vanish at once. post defers the work until llChat has a measured height, so the
     * slide covers its full height. For example, an 800px panel fades out while moving down 800px
     * over 500 ms.
     */
    private fun hideChat() {
        binding.llChat.visibility = View.VISIBLE
        binding.blurview.visibility = View.VISIBLE
        binding.llStop.visibility = View.INVISIBLE
        binding.llVoice.visibility = View.INVISIBLE
        binding.llChat.post {
            val animatorSet = AnimatorSet()
            val animator1 =
                ObjectAnimator.ofFloat(binding.llChat, "Alpha", 1f, 0f)
            animator1.duration = 500
            val animator2 =
                ObjectAnimator.ofFloat(binding.blurview, "Alpha", 1f, 0f)
            animator2.duration = 500
            val animator = ObjectAnimator.ofFloat(
                binding.llChat,
                "TranslationY",
                0f,
                binding.llChat.height.toFloat()
            )
            animator.duration = 500
            animatorSet.play(animator1).with(animator).with(animator2)
            animatorSet.start()
            // The delay matches the 500 ms animations, so the views are hidden only after they
            // have faded out.
            binding.llChat.postDelayed({
                binding.llChat.visibility = View.INVISIBLE
                binding.blurview.visibility = View.INVISIBLE
            }, 500)
        }
    }

    /**
     * Runs the reverse of hideChat: the panel rises from its own height to 0 while both views fade
     * in. The stop and voice buttons appear only after the 500 ms delay.
     */
    fun showChat() {
        binding.llChat.visibility = View.VISIBLE
        binding.blurview.visibility = View.VISIBLE
        binding.llChat.post {
            val animatorSet = AnimatorSet()
            val animator1 =
                ObjectAnimator.ofFloat(binding.llChat, "Alpha", 0f, 1f)
            animator1.duration = 500
            val animator2 =
                ObjectAnimator.ofFloat(binding.blurview, "Alpha", 0f, 1f)
            animator2.duration = 500
            val animator = ObjectAnimator.ofFloat(
                binding.llChat,
                "TranslationY",
                binding.llChat.height.toFloat(),
                0f
            )
            animator.duration = 500
            animatorSet.play(animator1).with(animator).with(animator2)
            animatorSet.start()
            binding.llChat.postDelayed({
                binding.llChat.visibility = View.VISIBLE
                binding.blurview.visibility = View.VISIBLE
                binding.llStop.visibility = View.VISIBLE
                binding.llVoice.visibility = View.VISIBLE
            }, 500)
        }
    }

    private val SP_NAME = "WorkCreateActivity"

    private fun initData() {
        // Clearing first means a repeated call rebuilds the list rather than adding duplicate
        // rows.
        chatDetailItemList.clear()
        // The template is stored per work item id
        // The default is an empty string, so a work item with no saved template yields "" here.
        this.templateContent = SPUtil.getInstance(SP_NAME).get(this, "" + item!!.id, "") as String

        data?.forEach {
            // Newlines are stripped from the default and from each option, so "a\nb" becomes "ab".
            it.fieldDefault = it.fieldDefault.replace("\n", "")
            if (it.fieldItem != null) {
                val fieldItems = ArrayList<String>()
                it.fieldItem!!.forEach { item ->
                    fieldItems.add(item.replace("\n", ""))
                }
                // The cleaned options replace the list as a new ArrayList instead of being edited
                // in place.
                it.fieldItem = fieldItems
            }

            chatDetailItemList.add(ChatDetailAdapter.ChatDetailItem(it))
        }
        setTemplateSate()
    }

    private fun initToolBar() {
        binding.tvTitle.text = item?.title
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Sends one user message per field in the form "fieldName:content", so a field "Topic"
        // holding "Spring" gives "Topic:Spring". A non-empty template is added last as an
        // instruction to follow its style and format. Nothing happens while the fragment is null.
        // Generation and showing the chat run only inside checkTalk's callback.
        binding.tvGenerate.setOnClickListener {
            val fragment = workChatFragmentHelper?.fragment
            if (fragment != null) {
                val list = ArrayList<SendMsgBean>()
                chatDetailItemList.forEach { item ->
                    list.add(
                        SendMsgBean.createUser("${item.data.fieldName}:${item.content.get()}")
                    )
                }
                if (templateContent.isNotEmpty())
                    list.add(SendMsgBean.createUser("你生成内容的风格和格式必须参考该模板:$templateContent"))
                fragment.checkTalk{
                    fragment.generate(item?.id!!, list)
                    showChat()
                }
            }
        }

        binding.llTemplate.setSafeClickListener {
            // The dialog's callback stores the edited text, saves it under the item id, and
            // refreshes the template button.
            val dialog = TemplateEditDialog(this, binding.flGroup, templateContent
            ) {
                this.templateContent = it
                SPUtil.getInstance(SP_NAME).put(
                    this, item!!.id, templateContent
                )
                setTemplateSate()
            }
            dialog.show()
        }

        binding.tvRandom.setOnClickListener {
            randomContent()
        }
    }

    /**
     * An empty template shows the add icon and add label. Any other value shows the edit icon, the
     * modify label and a different text colour.
     */
    internal fun setTemplateSate() {
        if (templateContent.isEmpty()) {
            binding.ivTemplate.setImageDrawable(getDrawable(com.fenvivel.base.R.drawable.icon_sc))
            binding.tvTemplate.text = "添加模板"
            binding.tvTemplate.setTextColor(0XFF_FF_FF_FF.toColor())
        } else {
            binding.ivTemplate.setImageDrawable(getDrawable(com.fenvivel.base.R.drawable.icon_xg))
            binding.tvTemplate.text = "修改模板"
            binding.tvTemplate.setTextColor(0XFF_33_CE_87.toColor())
        }
    }


    /**
     * Only fields with at least two options change. Fields with no option list, or with a single
     * option, keep their current content. The new pick may equal the current value.
     */
    private fun randomContent() {
        chatDetailItemList.forEach { item ->
            if (item.data.fieldItem != null) {
                val size = item.data.fieldItem!!.size
                if (size > 1) {
                    // For 3 options this calls randomIntInRange(0, 2), which returns 0, 1 or 2.
                    // That is always a valid index.
                    val index = randomIntInRange(0, size - 1)
                    item.content.set(item.data.fieldItem!![index])
                }
            }
        }
    }


    /**
     * Both ends are inclusive: (0, 2) calls nextInt(3) and adds 0, giving 0..2. require throws
     * IllegalArgumentException when start > end.
     */
    private fun randomIntInRange(start: Int, end: Int): Int {
        require(start <= end) { "Invalid range" }
        return Random().nextInt((end - start) + 1) + start
    }

    private fun initRv() {
        binding.rvWorkCreate.layoutManager = LinearLayoutManager(this)
        // The adapter receives the same list instance that initData filled and that randomContent
        // edits.
        adapter = ChatDetailAdapter(chatDetailItemList, this)
        binding.rvWorkCreate.adapter = adapter
    }

    override fun initViewBinding(): ActivityWorkCreateBinding {
        return ActivityWorkCreateBinding.inflate(layoutInflater)
    }
}

/*
 * Shows a reply in a chat bubble as it streams in, adding the chunks in data a few at a time on a
 * 100 ms handler tick. On each tick it reports how much the text grew in height, so the owner can
 * scroll. Ticks run only while the text view is attached: detaching cancels them, and reattaching
 * after more than a second without an update appends everything pending at once. Either onStop or
 * onComplete ends the stream, and the isCall flag lets only the first of stopCall and completeCall
 * fire. completeCall waits until every chunk is shown, unless the view is detached when onComplete
 * arrives.
 */
package com.fenvivel.aichat.ui.chat

import android.content.Context
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.TextView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.databinding.AdapterChatMsg1Binding
import com.fenvivel.base.util.TextViewUtil
import com.fenvivel.base.util.createView
import java.lang.ref.WeakReference

class ChatMsgView(
    var context: Context,
    val data: List<String>,
    var needScrollBy: (Int) -> Unit,
    var stopCall: () -> Unit,
    var completeCall: (String) -> Unit,
) {
    val TAG = "ChatMsgView"
    /**
     * Full reply text handed in by onComplete; while it is null, callComplete does nothing.
     */
    private var allString: String? = null
    private val handler = ChatMsgViewHandler(this)
    /**
     * Holds its view weakly so pending ticks do not keep a discarded view alive; each tick shows
     * one step and schedules the next until the stream completes.
     */
    class ChatMsgViewHandler(chatMsgView: ChatMsgView) : Handler() {
        private val mWeakReference: WeakReference<ChatMsgView>

        init {
            mWeakReference = WeakReference(chatMsgView)
        }

        override fun handleMessage(msg: Message) {
            val chatMsgView: ChatMsgView? = mWeakReference.get()
            if (chatMsgView != null) {
                // After onStop no further tick is scheduled, which ends the loop.
                if(chatMsgView.isStop){
                    return
                }
                Log.d(chatMsgView.TAG, "handleMessage: index=${chatMsgView.index}  dataSize=${chatMsgView.data.size}")
                if (chatMsgView.index< chatMsgView.data.size) {
                    // The step shrinks as the backlog drains: 25 chunks left gives 25/10+1 = 3 per
                    // tick, and 5 left gives 1, so a large backlog catches up in bigger bites.
                    val stepSize = (chatMsgView.data.size - chatMsgView.index) / 10 + 1
                    val stepIndex = chatMsgView.index + stepSize
                    val width = chatMsgView.tvMsg.width
                    // Width available to text lines, so the measured heights wrap the way the view
                    // does.
                    val toDraw = width - chatMsgView.tvMsg.paddingLeft- chatMsgView.tvMsg.paddingRight
                    var lastText: CharSequence? = chatMsgView.tvMsg.text
                    val allString = StringBuffer()
                    val textPaint = chatMsgView.tvMsg.paint
                    val beforeH = if (lastText ==null){
                        TextViewUtil.measureTextHeight("", textPaint, toDraw)
                    }else{
                        allString.append(lastText.toString())
                        TextViewUtil.measureTextHeight(lastText.toString(), textPaint, toDraw)
                    }
                    val newText = StringBuilder()
                    for (i in chatMsgView.index until stepIndex) {
                        allString.append(chatMsgView.data[i])
                        newText.append(chatMsgView.data[i])
                    }
                    // Height of the old text plus the new chunks; its difference from beforeH is
                    // how many pixels the new lines add, which is passed to needScrollBy.
                    val afterH = TextViewUtil.measureTextHeight(allString.toString(), textPaint, toDraw)
                    chatMsgView.tvMsg.append(newText)
                    chatMsgView.needScrollBy(afterH - beforeH)
                    chatMsgView.index = stepIndex
                }
                // Completion is reported only once every chunk is shown and onComplete has
                // arrived; until then ticking continues, which also picks up chunks added to data
                // later.
                if (chatMsgView.index == chatMsgView.data.size&&chatMsgView.isComplete) {
                    chatMsgView.callComplete()
                    return
                }
                chatMsgView.lastUpdate = SystemClock.uptimeMillis()
                chatMsgView.handler.sendEmptyMessageDelayed(0, 100)
            }
        }
    }

    /**
     * Number of chunks of data already appended to tvMsg.
     */
    private var index = 0
    // 上次更新时间戳
    private var lastUpdate = 0L

    /*使用 创建的 adapter_chat_msg_1.xml*/
    private val _createView = createView(context, R.layout.adapter_chat_msg_1)

    fun getCreateView(): View {
        return _createView
    }

    private var isOnAttached = false

    private val tvMsg: TextView
    private var isStop = false
    private var isComplete = false
    /**
     * Set by the first of callStop or callComplete, so the owner gets exactly one end callback.
     */
    private var isCall = false

    init {
        val binding = AdapterChatMsg1Binding.bind(_createView)
        tvMsg = binding.tvMsg
        binding.ivVoice.visibility = View.GONE
        binding.checkMsg.visibility = View.GONE
        binding.llListAction.visibility = View.GONE
        binding.tvMsg.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                isOnAttached = false
                // Drops the pending tick so nothing is appended while off screen; reattaching
                // restarts it.
                handler.removeMessages(0)
            }

            override fun onViewAttachedToWindow(v: View) {
                isOnAttached = true
                Log.d(TAG, "onViewAttachedToWindow: ")
                if(isStop){
                    return
                }
                // A gap of over a second means ticks were paused, so it catches up at once: it
                // appends the rest, or, if every chunk was already counted, clears the view and
                // rebuilds it from all chunks.
                if (SystemClock.uptimeMillis() - lastUpdate>1000) {
                    val size = data.size
                    if(index< size){
                        for (i in index until size) {
                            binding.tvMsg.append(data[i])
                        }
                    }else{
                        binding.tvMsg.text = ""
                        for (i in 0 until size) {
                            binding.tvMsg.append(data[i])
                        }
                    }
                    index = size
                    if (index == data.size&&isComplete) {
                        callComplete()
                        return
                    }
                    lastUpdate = SystemClock.uptimeMillis()
                }
                // Restarts the tick loop, which also keeps polling for new chunks.
                handler.sendEmptyMessageDelayed(0, 100)
            }

        })
    }

    private fun callStop() {
        if (!isCall) {
            isCall = true
            stopCall()
        }
    }

    private fun callComplete() {
        allString?.run {
            if (!isCall) {
                isCall = true
                completeCall(this)
                Log.d(TAG, "callComplete: ")
            }
        }
    }

    /**
     * Stores the final text and marks the stream done; while detached no tick will run, so
     * completion is reported at once.
     */
    fun onComplete(allString: String) {
        this.allString = allString
        isComplete = true
        if (!isOnAttached) {
            callComplete()
        }
    }

    /**
     * Stops further ticks and reports stopCall, unless an end callback already went out.
     */
    fun onStop() {
        isStop = true
        callStop()
    }
}

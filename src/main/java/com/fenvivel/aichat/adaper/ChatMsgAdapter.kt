/*
 * Shows a chat conversation in a RecyclerView, picking a layout for each message by its ChatType
 * value and adding trailing rows after the messages. Each holder reads its message from data at
 * bind time and reads the adapter-wide isSelect and showMode flags to decide which controls are
 * visible. Setting either flag rebinds every row. Taps, checkbox changes and action buttons are
 * passed to nullable listener lambdas, together with the message and the position it was bound at.
 * The list always ends with a spacer row, and an optional bottomView row comes just before it.
 */
package com.fenvivel.aichat.adaper

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.databinding.AdapterChatMsg0Binding
import com.fenvivel.aichat.databinding.AdapterChatMsg1Binding
import com.fenvivel.aichat.databinding.AdapterChatMsg2Binding
import com.fenvivel.aichat.databinding.AdapterChatMsg3Binding
import com.fenvivel.aichat.databinding.AdapterChatMsg4Binding
import com.fenvivel.aichat.databinding.AdapterChatMsg5Binding
import com.fenvivel.base.bean.ChatAction
import com.fenvivel.base.bean.ChatMsgData
import com.fenvivel.base.bean.ChatType
import com.fenvivel.base.util.createView
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.util.setHeightSize
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.util.setSize
import com.fenvivel.base.util.toColor
import com.fenvivel.base.util.GlideUtil
import com.fenvivel.base.util.StringUtil
import com.fenvivel.base.view.BaseViewHolder

/**
 * Holders index into data by adapter position, so positions below data.size must match list
 * indices. Changes to the list only appear after the owner calls one of the notify methods.
 */
class ChatMsgAdapter(var data: MutableList<ChatMsgData>, private val context: Context) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Multi-select mode: each message holder tests this flag before showMode. Where a holder has a
     * checkbox, this mode shows it and hides the copy, voice and action controls.
     */
    var isSelect: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Hides interactive controls without showing checkboxes. It only takes effect while isSelect
     * is false.
     */
    var showMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A single view instance supplied from outside. While it is non-null, one extra row sits
     * between the last message and the spacer.
     */
    var bottomView: View? = null

    /**
     * Receives the new checked state. The adapter never writes item.isSelect itself, so the owner
     * must keep that flag in step for later rebinds.
     */
    var selectListener: ((data: ChatMsgData, position: Int, isSelect: Boolean) -> Unit)? = null
    var startSelectListener: ((data: ChatMsgData, position: Int) -> Unit)? = null
    var copyListener: ((data: ChatMsgData, position: Int) -> Unit)? = null
    var voiceListener: ((data: ChatMsgData, position: Int) -> Unit)? = null
    var thinkAgainListener: ((data: ChatMsgData, position: Int) -> Unit)? = null
    var expandDiscussionListener: ((data: ChatMsgData, position: Int) -> Unit)? = null
    var shareListener: ((data: ChatMsgData, position: Int) -> Unit)? = null

    var defaultQuestionListener: ((data: ChatMsgData, position: Int) -> Unit)? = null

    /**
     * User and UserInvalid share layout 0 and ChatMsgVH0. Any other type falls through to the 20dp
     * empty holder, including the spacer type 99 and type 66 when bottomView is null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == ChatType.User.value) {
            return ChatMsgVH0(createView(parent, R.layout.adapter_chat_msg_0))
        } else if (viewType == ChatType.AI.value) {
            return ChatMsgVH1(createView(parent, R.layout.adapter_chat_msg_1))
        } else if (viewType == ChatType.Tip.value) {
            return ChatMsgVH2(createView(parent, R.layout.adapter_chat_msg_2))
        } else if (viewType == ChatType.Wait.value) {
            return ChatMsgVH3(createView(parent, R.layout.adapter_chat_msg_3))
        } else if (viewType == 66) {
            if (bottomView != null) return BottomVh(bottomView!!)
        } else if (viewType == ChatType.SelfIntroduction.value) {
            return ChatMsgVH4(createView(parent, R.layout.adapter_chat_msg_4))
        } else if (viewType == ChatType.DefaultQuestion.value){
            return ChatMsgVH5(createView(parent, R.layout.adapter_chat_msg_5))
        } else if(viewType == ChatType.UserInvalid.value){
            return ChatMsgVH0(createView(parent, R.layout.adapter_chat_msg_0))
        }
        return ChatMsgVHEmpty(View(context))
    }

    override fun getItemCount(): Int {
        // For example, three messages give 4 rows (0–2 messages, 3 spacer) without a bottom view.
        // With a bottom view they give 5 rows (3 bottom view, 4 spacer).
        return if (bottomView == null) data.size + 1 else data.size + 2
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBindViewHolder(position)
    }

    override fun getItemViewType(position: Int): Int {
        // Message rows return their ChatType value. These values must differ from 66 and 99, or a
        // message would be routed to the bottom or spacer holder.
        if (position < data.size) return data[position].type.value
        // after the messages: the optional bottom view (66), then an empty spacer (99)
        if (bottomView != null && position == data.size) return 66
        return 99
    }

    /**
     * Stretches the supplied bottomView to full width with wrap-content height. Binding has
     * nothing to set.
     */
    inner class BottomVh(view: View) : BaseViewHolder(view) {
        init {
            view.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun onBindViewHolder(position: Int) {

        }
    }

    /**
     * Holder for user messages.
     */
    inner class ChatMsgVH0(view: View) : BaseViewHolder(view) {
        var binding = AdapterChatMsg0Binding.bind(view)
        override fun onBindViewHolder(position: Int) {
            val item = data[position]
            binding.tvMsg.text = item.msg
            // The lambda keeps the position from this bind. It refers to the current row only
            // until the list shifts and the row is rebound.
            binding.ivCopy.setSafeClickListener { copyListener?.invoke(item, position) }
            binding.checkMsg.setOnCheckedChangeListener { buttonView, isChecked ->
                selectListener?.invoke(item, position, isChecked)
            }
            // Selection is switched off during bind and switched back on in a posted runnable, so
            // it is applied again after the recycled TextView has been laid out.
            binding.tvMsg.setTextIsSelectable(false)
            binding.tvMsg.post {
                binding.tvMsg.setTextIsSelectable(true)
            }
            // Select mode shows the checkbox and syncs it with item.isSelect. Show mode hides both
            // controls. Normal mode shows only the copy button.
            if (isSelect) {
                binding.checkMsg.visibility = VISIBLE
                binding.ivCopy.visibility = GONE
                binding.checkMsg.isChecked = item.isSelect
            } else if (showMode) {
                binding.checkMsg.visibility = GONE
                binding.ivCopy.visibility = GONE
            } else {
                binding.checkMsg.visibility = GONE
                binding.ivCopy.visibility = VISIBLE
            }
        }
    }

    /**
     * Holder for AI replies, which add voice, more, refresh, expand and share buttons on top of
     * the user layout.
     */
    inner class ChatMsgVH1(view: View) : BaseViewHolder(view) {
        var binding = AdapterChatMsg1Binding.bind(view)
        override fun onBindViewHolder(position: Int) {
            val item = data[position]
            binding.tvMsg.text = item.msg
            binding.ivCopy.setSafeClickListener { copyListener?.invoke(item, position) }
            binding.checkMsg.setOnCheckedChangeListener { buttonView, isChecked ->
                selectListener?.invoke(item, position, isChecked)
            }
            binding.ivVoice.setSafeClickListener { voiceListener?.invoke(item, position) }
            // The more button is how select mode gets started; the adapter only forwards the tap
            // to startSelectListener.
            binding.ivMore.setSafeClickListener { startSelectListener?.invoke(item, position) }
            binding.ivRefresh.setSafeClickListener { thinkAgainListener?.invoke(item, position) }
            binding.ivExpand.setSafeClickListener {
                expandDiscussionListener?.invoke(
                    item,
                    position
                )
            }
            binding.ivShare.setSafeClickListener { shareListener?.invoke(item, position) }
            binding.tvMsg.setTextIsSelectable(false)
            binding.tvMsg.post {
                binding.tvMsg.setTextIsSelectable(true)
            }
            if (isSelect) {
                binding.checkMsg.visibility = VISIBLE
                binding.ivVoice.visibility = GONE
                binding.llListAction.visibility = GONE
                binding.checkMsg.isChecked = item.isSelect
            } else if (showMode) {
                binding.checkMsg.visibility = GONE
                binding.ivVoice.visibility = GONE
                binding.llListAction.visibility = GONE
            } else {
                // only the latest AI message shows the action bar
                val lastAiMsg = data.findLast { it.type == ChatType.AI }
                // Uses identity, not equality, so an earlier AI message with equal fields still
                // hides the bar. For types [User, AI, User, AI], only index 3 shows llListAction.
                // findLast scans the whole list on every AI bind.
                if (lastAiMsg === item) {
                    binding.llListAction.visibility = VISIBLE
                } else {
                    binding.llListAction.visibility = GONE
                }
                binding.checkMsg.visibility = GONE
                // Messages whose action is ACTIVITY never get the voice button, even in normal
                // mode.
                if (item.action == ChatAction.ACTIVITY) {
                    binding.ivVoice.visibility = GONE
                } else {
                    binding.ivVoice.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Holder for tip rows, whose only control is the checkbox. The show-mode and normal branches
     * give the same result.
     */
    inner class ChatMsgVH2(view: View) : BaseViewHolder(view) {
        var binding = AdapterChatMsg2Binding.bind(view)
        override fun onBindViewHolder(position: Int) {
            val item = data[position]
            binding.tvMsg.text = item.msg
            binding.tvMsg.setTextIsSelectable(false)
            binding.tvMsg.post {
                binding.tvMsg.setTextIsSelectable(true)
            }
            binding.checkMsg.setOnCheckedChangeListener { buttonView, isChecked ->
                selectListener?.invoke(item, position, isChecked)
            }
            if (isSelect) {
                binding.checkMsg.visibility = VISIBLE
                binding.checkMsg.isChecked = item.isSelect
            } else if (showMode) {
                binding.checkMsg.visibility = GONE
            } else {
                binding.checkMsg.visibility = GONE
            }
        }
    }

    /**
     * Holder for the waiting placeholder. Glide loads the loading drawable into ivLoading, and the
     * whole item is hidden in select or show mode.
     */
    inner class ChatMsgVH3(view: View) : BaseViewHolder(view) {
        var binding = AdapterChatMsg3Binding.bind(view)
        override fun onBindViewHolder(position: Int) {
            val item = data[position]
            binding.tvMsg.text = item.msg
            GlideUtil.getInstance()
                .loadImage(binding.ivLoading, context.getDrawable(com.fenvivel.base.R.drawable.gif_chat_loading))
            if (isSelect) {
                binding.clItem.visibility = GONE
            } else if (showMode) {
                binding.clItem.visibility = GONE
            } else {
                binding.clItem.visibility = VISIBLE
            }
        }
    }

    /**
     * Holder for the self-introduction row, which shows its text only outside select and show
     * modes.
     */
    inner class ChatMsgVH4(view: View) : BaseViewHolder(view) {
        var binding = AdapterChatMsg4Binding.bind(view)
        override fun onBindViewHolder(position: Int) {
            val item = data[position]
            binding.tvMsg.text = item.msg
            if (isSelect) {
                binding.clItem.visibility = GONE
            } else if (showMode) {
                binding.clItem.visibility = GONE
            } else {
                binding.clItem.visibility = VISIBLE
            }
        }
    }

    /**
     * Holder for suggested questions; tapping the whole item passes the message to
     * defaultQuestionListener.
     */
    inner class ChatMsgVH5(view: View) : BaseViewHolder(view) {
        var binding = AdapterChatMsg5Binding.bind(view)
        override fun onBindViewHolder(position: Int) {
            val item = data[position]
            // The bracketed label is prepended for display only; the listener still receives the
            // unchanged item.
            val msg = "[示例问题] ${item.msg}"
            // The pattern escapes the brackets so the regex matches the literal label, which is
            // then styled with the given colour. The click block is empty, so the span only
            // changes appearance.
            StringUtil.setCustomKeyWordClickSpan(
                binding.tvMsg,
                msg,
                StringUtil.KeyWordClick("\\[示例问题\\]", false, 0xFF37C885.toColor()) {
                }
            )
            binding.clItem.setSafeClickListener { defaultQuestionListener?.invoke(item,position) }
            // Hiding clItem in select or show mode also stops its tap from reaching
            // defaultQuestionListener.
            if (isSelect) {
                binding.clItem.visibility = GONE
            } else if (showMode) {
                binding.clItem.visibility = GONE
            } else {
                binding.clItem.visibility = VISIBLE
            }
        }
    }

    /**
     * A plain View fixed at 20dp high. It is used for the trailing spacer and for any view type
     * with no matching holder.
     */
    inner class ChatMsgVHEmpty(view: View) : BaseViewHolder(view) {
        init {
            val size = 20.dp2px()
            view.setHeightSize(size)
        }

        override fun onBindViewHolder(position: Int) {

        }
    }

}

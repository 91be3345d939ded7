/*
 * Shows ChatDetail fields as input rows, each wrapped in a ChatDetailItem whose content field
 * holds the entered value. getItemViewType picks the row type: text fields with a non-empty
 * fieldItem list get the drop-down holder, and every other item gets the plain text holder. Each
 * holder binds the wrapper through data binding by position. The drop-down holder also attaches a
 * list adapter built from fieldItem.
 */
package com.fenvivel.aichat.adaper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.databinding.AdapterChatDetailDropTextBinding
import com.fenvivel.aichat.databinding.AdapterChatDetailTextBinding
import com.fenvivel.base.bean.ChatDetail
import com.fenvivel.base.util.createView
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.view.BaseViewHolder

class ChatDetailAdapter(var data: List<ChatDetailItem>, val context: Context) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Pairs a ChatDetail with an observable content value that the row layouts bind to.
     */
    class ChatDetailItem(val data: ChatDetail) {
        val content: ObservableField<String> by lazy {
            ObservableField<String>()
        }

        init {
            // Starts content as an empty string, so it holds "" rather than null when first bound.
            content.set("")
        }
    }

    // Text fields with options use the drop-down holder (1), plain text fields use 0
    override fun getItemViewType(position: Int): Int {
        val chatDetailItem = data[position]
        if (chatDetailItem.data.fieldType == "text") {
            // A null fieldItem counts as empty, so "text" with null or no items gives 0, and with
            // one or more items gives 1.
            return if (!(chatDetailItem.data.fieldItem?.isEmpty() ?: true)) 1 else 0
        }
        // For non-text types the RecyclerView default returns 0, so they also get the plain text
        // holder.
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                DropTextViewSelectHolder(parent)
            }

            0 -> {
                TextViewHolder(parent)
            }

            else -> {
                TextViewHolder(parent)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Each holder does its own binding from the position.
        return holder.onBindViewHolder(position)
    }

    inner class TextViewHolder(
        parent: ViewGroup,
        item: View = parent.createView(R.layout.adapter_chat_detail_text)
    ) : BaseViewHolder(item) {

        val binding = AdapterChatDetailTextBinding.bind(itemView)
        override fun onBindViewHolder(position: Int) {
            binding.data = data[position]
        }
    }

    inner class DropTextViewSelectHolder(
        parent: ViewGroup,
        item: View = parent.createView(R.layout.adapter_chat_detail_drop_text)
    ) : BaseViewHolder(item) {

        val binding = AdapterChatDetailDropTextBinding.bind(itemView)
        override fun onBindViewHolder(position: Int) {
            binding.data = data[position]
            // Each bind builds a new DropEditTextAdapter over a mutable copy of fieldItem, and
            // passes 20dp converted to pixels as the drawable touch offset.
            data[position].data.fieldItem?.let {
                binding.editContent.setAdapter(DropEditTextAdapter(it.toMutableList(), context))
                binding.editContent.setDrawableTouchOffsetX(20.dp2px(context))
            }
        }
    }
}

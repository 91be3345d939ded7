/*
 * Shows a flat list of assistant rows using the same row layout as the single-row holder in
 * ChatDetailListAdapter. setChatDetailListItems replaces the whole content and triggers a full
 * redraw. Every position uses one holder type, which reads the shared data list by position and
 * reports taps with only the tapped item.
 */
package com.fenvivel.aichat.adaper

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenvivel.aichat.R
import com.fenvivel.aichat.databinding.AdapterChatDetail0Binding
import com.fenvivel.base.bean.ChatDetailListItem
import com.fenvivel.base.util.GlideUtil
import com.fenvivel.base.util.createView
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.view.BaseViewHolder

class ChatDetailListAdapter2(
    var data: MutableList<ChatDetailListItem> = mutableListOf(),
    val context: Context
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Copies the given items into the existing data list instead of storing the reference, so
     * later changes to value do not reach the adapter.
     */
    fun setChatDetailListItems(value: List<ChatDetailListItem>) {
        data.clear()
        data.addAll(value)
        notifyDataSetChanged()
    }

    /**
     * Receives only the tapped item, unlike ChatDetailListAdapter's listener, which also receives
     * the position.
     */
    var itemClickListener: ((item: ChatDetailListItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // No getItemViewType override, so every row uses this single holder.
        return AdapterChatDetail0Holder(parent)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBindViewHolder(position)
    }

    inner class AdapterChatDetail0Holder(
        var parent: ViewGroup,
        item: View = parent.createView(R.layout.adapter_chat_detail_0)
    ) : BaseViewHolder(item) {

        var binding = AdapterChatDetail0Binding.bind(itemView)

        override fun onBindViewHolder(position: Int) {
            val item = data[position]
            GlideUtil.getInstance()
                .loadRoundImage(binding.ivIcon, item.icon, 6.dp2px(context))
            binding.tvName.text = item.title
            binding.tvDescribe.text = item.desc
            // The position captured at bind time indexes data again when the tap happens.
            binding.clItem.setSafeClickListener {
                itemClickListener?.invoke(data[position])
            }
        }
    }

}

/*
 * Lists ChatDetailListItem entries in a RecyclerView, with a rounded icon and a title per row.
 * setChatDetailListItems swaps the contents of the existing data list and redraws every row. Each
 * inner holder binds by position from that list. A tap on a row hands that position's item to
 * itemClickListener.
 */
package com.fenvivel.aichat.adaper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.databinding.AdapterWorkListBinding
import com.fenvivel.base.bean.ChatDetailListItem
import com.fenvivel.base.util.GlideUtil
import com.fenvivel.base.util.createView
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.view.BaseViewHolder

class WorkListAdapter(var data: MutableList<ChatDetailListItem> = ArrayList(), val context: Context) :
    RecyclerView.Adapter<BaseViewHolder>() {

    var itemClickListener: ((ChatDetailListItem) -> Unit)? = null

    /**
     * Copies into the existing list rather than replacing it. If value is that same list, clear()
     * empties it first, so the adapter ends up with no items. notifyDataSetChanged rebinds every
     * visible row, since no finer change is reported.
     */
    fun setChatDetailListItems(value: MutableList<ChatDetailListItem>){
        data.clear()
        data.addAll(value)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return WorkListViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBindViewHolder(position)
    }

    inner class WorkListViewHolder(
        val parent: ViewGroup,
        item: View = createView(
            parent, R.layout.adapter_work_list
        )
    ) : BaseViewHolder(item) {

        var binding: AdapterWorkListBinding = AdapterWorkListBinding.bind(itemView)

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(position: Int) {

            // Loads the icon into ivIcon with a rounded shape, passing 15.dp2px(context) as the
            // rounding value.
            GlideUtil.getInstance().loadRoundImage(binding.ivIcon , data[position].icon, 15.dp2px(context))

            binding.tvTitle.text = data[position].title

            // The listener is set on llItem, not on the title. It looks up data[position] when
            // tapped, so the item sent is whatever is at that index at click time.
            binding.llItem.setOnClickListener {
                itemClickListener?.invoke(data[position])
            }
        }
    }
}

/*
 * Shows a grid or list of selectable icons from pairs, where each pair's second value is loaded as
 * a circular image. The pair's first value is reported to onItemClickListener when the item is
 * tapped. There is a single holder type, which binds by position from data.
 */
package com.fenvivel.aichat.adaper

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenvivel.aichat.R
import com.fenvivel.aichat.databinding.AdapterChooseIconBinding
import com.fenvivel.base.util.GlideUtil
import com.fenvivel.base.util.createView
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.view.BaseViewHolder

class ChoseIconAdapter(
    var data: List<Pair<String, String>>
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(parent)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBindViewHolder(position)
    }

    /**
     * It receives the pair's first value, even though the parameter is named url.
     */
    var onItemClickListener: ((url: String) -> Unit)? = null

    inner class ViewHolder(
        var parent: ViewGroup,
        item: View = parent.createView(R.layout.adapter_choose_icon)
    ) : BaseViewHolder(item) {
        val bind: AdapterChooseIconBinding = AdapterChooseIconBinding.bind(itemView)

        override fun onBindViewHolder(position: Int) {
            // The pair is read once at bind time, and the click lambda uses that captured pair
            // rather than looking it up again by position.
            val item = data[position]
            GlideUtil.getInstance().loadCircleImage(bind.ivAdapterAvatar, item.second)
            bind.llItem.setSafeClickListener {
                onItemClickListener?.invoke(item.first)
            }
        }
    }
}

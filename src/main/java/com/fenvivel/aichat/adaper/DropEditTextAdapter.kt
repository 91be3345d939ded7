/*
 * Shows a list of strings through SimpleBaseAdapter, one row per string. Each row is inflated from
 * adapter_drop_edit_text and shows its string in tvMsg.
 */
package com.fenvivel.aichat.adaper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.fenvivel.aichat.R
import com.fenvivel.aichat.databinding.AdapterDropEditTextBinding
import com.fenvivel.base.util.createView
import com.fenvivel.base.view.SimpleBaseAdapter

class DropEditTextAdapter(
    var data: MutableList<String>,
    context: Context
) : SimpleBaseAdapter() {

    /**
     * The id is just the position, so an item's id changes when earlier items are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return data.size
    }

    /**
     * Uses a plain list index, so a position outside 0 until data.size throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Any? {
        return data[position]
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        position: Int
    ): ViewHolder {
        return DropEditTextViewHolder(parent)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int, parent: ViewGroup) {
        // Only holders of this adapter's own type get text; any other holder is left as it is.
        if (holder is DropEditTextAdapter.DropEditTextViewHolder) {
            holder.binding.tvMsg.text = data[position]
        }
    }

    inner class DropEditTextViewHolder(
        parent: ViewGroup,
        item: View = createView(
            parent,
            R.layout.adapter_drop_edit_text
        )
    ) :
        ViewHolder(item) {

        /**
         * Built once per holder when it is constructed, so each later bind only sets the text.
         */
        var binding: AdapterDropEditTextBinding =
            AdapterDropEditTextBinding.bind(itemView)

    }
}

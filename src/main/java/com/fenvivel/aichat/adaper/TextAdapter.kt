/*
 * Shows strings in a RecyclerView and reports taps on them. The adapter passes only the position
 * to the holder. The inner holder reads data and itemClickListener from the adapter to fill tvMsg
 * and wire its click.
 */
package com.fenvivel.aichat.adaper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.databinding.AdapterTextBinding
import com.fenvivel.base.util.createView
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.view.BaseViewHolder

class TextAdapter(var data: MutableList<String>, val context: Context) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * While this is null, taps on a row do nothing.
     */
    var itemClickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return TextAdapterViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBindViewHolder(position)
    }

    /**
     * Declared inner so binding can read the adapter's current data and listener.
     */
    inner class TextAdapterViewHolder(
        parent: ViewGroup,
        item: View = createView(
            parent, R.layout.adapter_text
        )
    ) : BaseViewHolder(item) {

        var binding: AdapterTextBinding = AdapterTextBinding.bind(itemView)

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(position: Int) {
            binding.tvMsg.text = data[position]
            // The position is captured at bind time, but data is read at click time. If data
            // changed without a rebind, the string delivered is whatever then sits at that index.
            binding.tvMsg.setSafeClickListener {
                itemClickListener?.invoke(data[position])
            }
            // The plain float overload uses scaled (sp) units, and setting it on every bind
            // overrides the layout's size.
            binding.tvMsg.setTextSize(20f)
        }
    }
}

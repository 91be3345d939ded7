package com.fenvivel.base.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView holder that binds its own row: the adapters only forward the position.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun onBindViewHolder(position: Int)
}

@file:JvmName("ViewHelpers")

package com.fenvivel.base.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates id with parent's layout params, without adding it to parent.
 */
fun createView(parent: ViewGroup, @LayoutRes id: Int): View {
    return LayoutInflater.from(parent.context).inflate(id, parent, false)
}

/**
 * Inflates id without a parent.
 */
fun createView(context: Context, @LayoutRes id: Int): View {
    return LayoutInflater.from(context).inflate(id, null)
}

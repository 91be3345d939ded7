package com.fenvivel.base.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard, and reports when it shows or hides over a view's window.
 */
class SoftInputUtil {
    private var lastShow: Boolean? = null

    /**
     * Calls listener whenever the keyboard state changes; softHeight is the covered height in px and
     * softHeightRatio its share of the window's root view.
     */
    fun attachSoftInput(view: View, listener: (show: Boolean, softHeightRatio: Float, softHeight: Int) -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val root = view.rootView
            val rootHeight = root.height
            if (rootHeight <= 0) return@addOnGlobalLayoutListener
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val softHeight = (rootHeight - visible.bottom).coerceAtLeast(0)
            val ratio = softHeight.toFloat() / rootHeight
            // A covered part under a fifth of the window is the navigation bar, not a keyboard.
            val show = ratio > 0.2f
            if (show != lastShow) {
                lastShow = show
                listener(show, ratio, softHeight)
            }
        }
    }

    companion object {
        @JvmStatic
        fun hideSoftInput(view: View) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

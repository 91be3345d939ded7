package com.fenvivel.bottomtab

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * Bottom navigation bar: one button per tab, side by side and aligned at the bottom, so a taller
 * selected look stands out above the others.
 */
class NavigationTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var tabs: List<NavigationViewTab> = emptyList()
    private var selectPosition = -1
    private var onSelectListener: ((view: View, position: Int) -> Boolean)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
    }

    fun setTabList(list: List<NavigationViewTab>) {
        tabs = ArrayList(list)
        removeAllViews()
        for (i in tabs.indices) {
            val button = NavigationButton(context)
            button.setOnClickListener { onTabClick(it, i) }
            addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refresh()
    }

    /** Selects without asking the listener. */
    fun setSelect(position: Int) {
        selectPosition = position
        refresh()
    }

    /**
     * Called when a tab other than the selected one is tapped; returning true keeps the
     * selection where it is, false lets the tapped tab become selected.
     */
    fun setOnSelectListener(listener: (view: View, position: Int) -> Boolean) {
        onSelectListener = listener
    }

    private fun onTabClick(view: View, position: Int) {
        if (position == selectPosition) return
        if (onSelectListener?.invoke(view, position) == true) return
        setSelect(position)
    }

    private fun refresh() {
        tabs.forEachIndexed { i, tab ->
            val button = getChildAt(i) as NavigationButton
            button.isSelected = i == selectPosition
            if (i == selectPosition) {
                button.show(tab.selected, tab.selectDrawable, tab.selectText)
            } else {
                button.show(tab.normal, tab.drawable, tab.text)
            }
        }
    }
}

/*
 * Holds one tab's look, text and icon for each state, and only the nested Builder can create it.
 * Text left unset stays empty and icons left unset stay null.
 */
package com.fenvivel.bottomtab

import android.graphics.drawable.Drawable

/**
 * Content of one tab, with its look and icon and text for the normal and the selected state.
 */
class NavigationViewTab private constructor(
    val normal: NavigationBuilder,
    val selected: NavigationBuilder,
    val text: String,
    val selectText: String,
    val drawable: Drawable?,
    val selectDrawable: Drawable?
) {
    /**
     * Both looks are required up front. The same NavigationBuilder passed to several tabs is
     * shared rather than copied, so use copy() to vary it for one tab.
     */
    class Builder(private val normal: NavigationBuilder, private val selected: NavigationBuilder) {
        private var label = ""
        private var selectLabel = ""
        private var icon: Drawable? = null
        private var selectIcon: Drawable? = null

        fun setText(text: String) = apply { label = text }

        fun setSelectText(text: String) = apply { selectLabel = text }

        fun setDrawable(drawable: Drawable?) = apply { icon = drawable }

        fun setSelectDrawable(drawable: Drawable?) = apply { selectIcon = drawable }

        fun build() = NavigationViewTab(normal, selected, label, selectLabel, icon, selectIcon)
    }
}

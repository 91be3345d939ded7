package com.fenvivel.bottomtab

import android.graphics.Color
import android.view.ViewGroup

/**
 * Look of a tab button: space above the icon and below the text, icon size, text colour and size
 * (sp), and a last touch applied to the button. Sizes are in px.
 */
class NavigationBuilder {
    var topSpace = 0
        private set
    var bottomSpace = 0
        private set
    var imageWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        private set
    var imageHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        private set
    var color = Color.GRAY
        private set
    var sizeSp = 12
        private set
    var buttonSetting: ((NavigationButton) -> Unit)? = null
        private set

    fun setSpaceTop(px: Int) = apply { topSpace = px }

    fun setSpaceBottom(px: Int) = apply { bottomSpace = px }

    fun setImageSize(width: Int, height: Int) = apply {
        imageWidth = width
        imageHeight = height
    }

    fun setTextColor(color: Int) = apply { this.color = color }

    fun setTextSize(sp: Int) = apply { sizeSp = sp }

    fun setNavigationButtonSetting(block: (NavigationButton) -> Unit) = apply { buttonSetting = block }

    fun copy() = NavigationBuilder().also {
        it.topSpace = topSpace
        it.bottomSpace = bottomSpace
        it.imageWidth = imageWidth
        it.imageHeight = imageHeight
        it.color = color
        it.sizeSp = sizeSp
        it.buttonSetting = buttonSetting
    }
}

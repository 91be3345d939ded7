/*
 * Shows one tab as an icon stacked over a label, restyled from a NavigationBuilder look together
 * with the drawable and text of the tab's current state. The look's buttonSetting hook runs last,
 * so it can override anything set before it.
 */
package com.fenvivel.bottomtab

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One tab of a NavigationTabView: icon above text.
 */
class NavigationButton(context: Context) : LinearLayout(context) {
    val image = ImageView(context)
    val text = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(image)
        addView(text)
    }

    internal fun show(builder: NavigationBuilder, drawable: Drawable?, label: String) {
        setPadding(0, builder.topSpace, 0, builder.bottomSpace)
        image.layoutParams = LayoutParams(builder.imageWidth, builder.imageHeight)
        image.setImageDrawable(drawable)
        text.text = label
        text.setTextColor(builder.color)
        // Size is applied in sp, so sizeSp 12 gives 12sp text that follows the user's font scale.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.sizeSp.toFloat())
        builder.buttonSetting?.invoke(this)
    }
}

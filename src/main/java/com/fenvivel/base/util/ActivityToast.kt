/*
 * Shows a message as a view laid over an Activity's window instead of a system Toast: the
 * constructor builds a centered text bubble once, and show() attaches it to the window's decor
 * view and schedules its removal after duration milliseconds.
 */
package com.fenvivel.base.util

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvivel.base.R

/**
 * 针对Activity生命周期的Toast
 */
class ActivityToast(
    var activity: Activity,
    val msg: String,
    val duration: Long = 2000
) {

    var rootView: LinearLayout? = null

    init {
        val rootViews = LinearLayout(activity)
        rootView = rootViews
        rootViews.gravity = Gravity.CENTER
        rootViews.setPadding(40.dp2px(activity), 0, 40.dp2px(activity), 0)

        val textView = TextView(activity)
        textView.setPadding(10.dp2px(activity), 10.dp2px(activity), 10.dp2px(activity), 10.dp2px(activity))
        textView.text = msg
        textView.gravity = Gravity.CENTER
        // 0xff000000 is a Long; toColor() narrows it to the Int -16777216, the signed ARGB value
        // for opaque black.
        textView.setTextColor(0xff000000.toColor())
        textView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setBackgroundResource(R.drawable.toast_text_bg)
        rootViews.addView(textView)
    }

    fun show() {
        val decorView = activity.window.decorView

        if (decorView is ViewGroup) {
            decorView.addView(rootView, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The removal is posted on the same decor view, so it runs on that view's UI thread
            // once duration ms have passed.
            decorView.postDelayed({ decorView.removeView(rootView) }, duration)
        }
    }
}

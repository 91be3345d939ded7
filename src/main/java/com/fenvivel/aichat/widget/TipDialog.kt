/*
 * Shows a full-window message dialog with a title, a message and one action button, all filled
 * from constructor values in onCreate. The close icon only dismisses, while the action button runs
 * call first and then dismisses. Window setup matches the other Dialog subclasses: no title
 * feature, zero padding, MATCH_PARENT size and a transparent background.
 */
package com.fenvivel.aichat.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.fenvivel.aichat.R

class TipDialog constructor(
    context: Context,
    private val title: String,
    var msg: String,
    private val btnString: String,
    var call: () -> Unit
) : Dialog(context) {
    val tv_title by lazy { findViewById<TextView>(R.id.tv_title) }
    private val iv_close by lazy { findViewById<View>(R.id.iv_close) }
    private val tv_msg by lazy { findViewById<TextView>(R.id.tv_msg) }
    private val tv_2pay by lazy { findViewById<TextView>(R.id.tv_2pay) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = attributes
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        iv_close.setOnClickListener {
            dismiss()
        }
        tv_title.text = title
        // msg is a var but is read only here, and a Dialog runs onCreate once. Changing msg after
        // the first show therefore leaves the text unchanged.
        tv_msg.text = msg
        tv_2pay.text = btnString

        tv_2pay.setOnClickListener {
            call()
            dismiss()
        }
    }
}

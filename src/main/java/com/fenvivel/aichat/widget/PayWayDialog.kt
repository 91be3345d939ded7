/*
 * Presents a full-window chooser with a close icon and two payment icons. Tapping a payment icon
 * only invokes the matching wxPay or zfbPay callback, and the dialog stays open unless the caller
 * dismisses it.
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
import com.fenvivel.aichat.R
import com.fenvivel.base.util.setSafeClickListener

class PayWayDialog constructor(
    context: Context,
    var wxPay: () -> Unit,
    var zfbPay: () -> Unit
) : Dialog(context) {
    private val zfb by lazy { findViewById<View>(R.id.iv_zfb) }
    private val wx by lazy { findViewById<View>(R.id.iv_wx) }
    private val close by lazy { findViewById<View>(R.id.iv_close) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_pay_way)
        // Zero padding, MATCH_PARENT size and a transparent background make the layout fill the
        // window edge to edge.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = attributes
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        close.setSafeClickListener {
            dismiss()
        }
        // wxPay and zfbPay are vars read inside the lambdas at click time, so reassigning them
        // after onCreate still takes effect.
        wx.setSafeClickListener {
            wxPay()
        }
        zfb.setSafeClickListener {
            zfbPay()
        }
    }
}

/*
 * Shows a full-window text-entry dialog. The title and button labels come from the constructor,
 * and confirmed text is handed to `call`. Each lazy view field resolves through findViewById on
 * the layout set in onCreate, so none may be touched before that. Paste copies whatever
 * ClipboardUtils.getText returns into the field, and cancel only dismisses.
 */
package com.fenvivel.aichat.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.fenvivel.aichat.R
import com.fenvivel.base.util.ClipboardUtils
import com.fenvivel.base.util.toastShort

class EditDialog constructor(
    context: Context,
    private val title: String,
    private val cancelTxt: String = "取消",
     var confirmTxt: String = "确定",
     var call: (String) -> Unit
) : Dialog(context) {
    val tv_title by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tv_paste by lazy { findViewById<TextView>(R.id.tv_paste) }

    private val tv_cancel by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val tv_ok by lazy { findViewById<TextView>(R.id.tv_ok) }
    private val edit_msg by lazy { findViewById<EditText>(R.id.edit_msg) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_edit)
        // Zero decor padding, MATCH_PARENT size and a transparent background let the inflated
        // layout fill the whole window with no default dialog frame behind it.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = attributes
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        tv_paste.setOnClickListener {
            val text = ClipboardUtils.getText(context)
            edit_msg.setText(text)
        }
        tv_title.text = title
        tv_cancel.text = cancelTxt
        tv_ok.text = confirmTxt
        tv_cancel.setOnClickListener {
            dismiss()
        }
        tv_ok.setOnClickListener {
            val string = edit_msg.text.toString()
            // Only a zero-length string is refused. Input of two spaces has length 2 and still
            // reaches call.
            if (string.isEmpty()) {
                context.toastShort("请输入内容")
                return@setOnClickListener
            }
            // call runs before dismiss, so the callback sees the dialog still showing.
            call(string)
            dismiss()
        }
    }
}

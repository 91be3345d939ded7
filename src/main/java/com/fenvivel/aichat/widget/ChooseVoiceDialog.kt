/*
 * Full-screen dialog that lists the voice names from AvatarSrcHelper in a vertical list and passes
 * the tapped name to the caller's callback before closing. View properties are looked up lazily
 * and resolve only after onCreate sets the layout. Tapping the blurview backdrop dismisses the
 * dialog, and the content panel swallows touches so they do not reach it.
 */
package com.fenvivel.aichat.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvivel.aichat.R
import com.fenvivel.aichat.adaper.TextAdapter
import com.fenvivel.aichat.helper.AvatarSrcHelper
import com.fenvivel.base.util.setSafeClickListener

class ChooseVoiceDialog(context: Context, val call: ((voiceName: String) -> Unit)) :
    Dialog(context) {

    private val rv_dialog: RecyclerView by lazy {
        findViewById(R.id.rv_dialog)
    }
    val tv_title: TextView by lazy {
        findViewById(R.id.tv_title)
    }

    val blurview: View by lazy {
        findViewById(R.id.blurview)
    }

    private val ll_item: View by lazy {
        findViewById(R.id.ll_item)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // This has to precede the first read of any lazy view property, which would otherwise find
        // no view.
        setContentView(R.layout.dialog_choose_vioce)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val wlp = window!!.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = wlp
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val list = AvatarSrcHelper.getVoiceNameList()
        // toMutableList builds a new list, so the adapter does not share the helper's list object.
        val adapter = TextAdapter(list.toMutableList(), context)
        // The name is delivered before dismiss. tv_title is never assigned here, so it keeps
        // whatever text the layout defines.
        adapter.itemClickListener = {
            call.invoke(it)
            dismiss()
        }
        rv_dialog.adapter = adapter
        // One column, with one voice name per row.
        rv_dialog.layoutManager = LinearLayoutManager(context)
        blurview.setSafeClickListener {
            dismiss()
        }
        // 拦截内容区域的触摸，避免点击穿透到背景
        ll_item.setOnTouchListener { v, event ->
            true
        }
    }
}

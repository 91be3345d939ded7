/*
 * Overlays an editable text panel on a caller-supplied ViewGroup rather than opening a window. The
 * init block touches the lazy views, so construction inflates the layout into that parent and
 * fills the editor with content. show attaches the root at full size and refreshes the blur.
 * Tapping the blur view returns the edited text through call and detaches the root.
 */
package com.fenvivel.aichat.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.fenvivel.aichat.R
import com.fenvivel.base.util.createView
import net.center.blurview.ShapeBlurView

class TemplateEditDialog(
    var context: Activity,
    var parent: ViewGroup,
    var content: String,
    var call: (String) -> Unit,
) {
    private val rootView by lazy { createView(parent, R.layout.dialog_template_edit) }
    private val tv_content by lazy { findViewById<EditText>(R.id.tv_content_dialog_template_edit) }
    private val tv_clear by lazy { findViewById<View>(R.id.tv_clear_dialog_template_edit) }
    val blurview by lazy { findViewById<ShapeBlurView>(R.id.blurview_dialog_template_edit) }
    private val ll by lazy { findViewById<View>(R.id.ll_dialog_template_edit) }

    init {
        tv_content.setText(content)
        tv_clear.setOnClickListener {
            tv_content.setText("")
        }
        blurview.setOnClickListener {
            val string = tv_content.text.toString()
            // Empty text is not checked here, so clearing and then tapping sends an empty string.
            call(string)
            dismiss()
        }
        // Consume touches so taps on the content area don't reach the blur background
        ll.setOnTouchListener { v, event -> true }
    }

    private fun <T : View> findViewById(id: Int): T {
        return rootView.findViewById(id)
    }

    fun show() {
        // Removing first lets repeated show calls on the same container re-add the root without
        // addView failing on a view that already has a parent.
        if (rootView.parent != null) {
            parent.removeView(rootView)
        }
        parent.addView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // post defers the refresh until the newly added blur view has gone through layout.
        blurview.post {
            blurview.refreshView(ShapeBlurView.build(context))
        }
    }

    fun dismiss() {
        // The parent is read at call time, so dismiss does nothing when the root is already
        // detached.
        val parent = rootView.parent
        if (parent is ViewGroup) {
            parent.removeView(rootView)
        }
    }
}

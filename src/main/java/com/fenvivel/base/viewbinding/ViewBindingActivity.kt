package com.fenvivel.base.viewbinding

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.fenvivel.base.util.SoftInputUtil

/**
 * Activity whose content is the root of the binding from [initViewBinding].
 */
abstract class ViewBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    abstract fun initViewBinding(): VB

    /** Runs in onCreate once the content view is set. */
    abstract fun initView(savedInstanceState: Bundle?)

    /** True to hide the soft keyboard when a touch starts outside the focused input. */
    open fun touchHideSoft(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = initViewBinding()
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN && touchHideSoft()) {
            val focus = currentFocus
            if (focus is EditText) {
                val rect = Rect()
                focus.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    SoftInputUtil.hideSoftInput(focus)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}

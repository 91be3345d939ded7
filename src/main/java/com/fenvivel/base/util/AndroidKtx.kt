/*
 * Collects Kotlin extension helpers for Android UI code: toasts including the window-bound
 * ActivityToast, Activity and browser launching, guarded click and touch listeners, layout size,
 * margin and padding setters, view inflation, dp/sp/px conversion, logging tagged by class, and
 * exception-swallowing wrappers. The helpers are independent of one another. The size setters
 * create MarginLayoutParams when a view has none, which gives the margin setters something to
 * change. The log helpers all route through LogUtil with the receiver's simple class name as tag.
 */
package com.fenvivel.base.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * 单行的三目运算
 */
inline fun <T> ifElseReturn(condition: Boolean, ifCall: () -> T, elseCall: () -> T): T {
    // Inline, so only the chosen lambda runs and the lambdas may use non-local return;
    // ifElseReturnNotNull below has the same body.
    return if (condition) ifCall() else elseCall()
}

inline fun <T> ifElseReturnNotNull(condition: Boolean, ifCall: () -> T, elseCall: () -> T): T {
    return if (condition) ifCall() else elseCall()
}

/**
 * 将数字转换为颜色
 */
fun toColorInt(num: Number): Int {
    // Only narrows the Number to Int, so a Long ARGB literal above Int.MAX_VALUE wraps to the
    // negative Int that Android color APIs expect.
    return num.toInt()
}

fun Number.toColor(): Int {
    return this.toInt()
}


fun Context.toastShort(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context.toastLong(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

fun Context.startUrlForBrowser(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    // NEW_TASK lets a non-Activity context, such as an Application, start the browser.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.addCategory(Intent.CATEGORY_BROWSABLE)
    intent.data = Uri.parse(url)
    startActivity(intent)
}

fun Fragment.toastShort(text: String) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}

fun Fragment.toastLong(text: String) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
}

fun Fragment.activityToast(text: String, time: Long = 2000) {
    // activity!! throws NullPointerException when the fragment is not attached to an Activity.
    ActivityToast(activity!!, text, time).show()
}

fun Activity.activityToast(text: String, time: Long = 2000) {
    ActivityToast(this, text, time).show()
}

fun View.setSafeClickListener(
    delay: Long = 1000,
    listener: View.OnClickListener
) {
    // 两次点击间隔不超过delay时忽略后一次点击
    this.setOnClickListener(object : View.OnClickListener {
        // Kept per listener object, so each view has its own timer; because it starts at 0, the
        // first click passes whenever uptime already exceeds delay.
        var lastClickTime = 0L
        override fun onClick(v: View?) {
            val currentTime = SystemClock.uptimeMillis()
            // Strictly greater, and ignored clicks do not move lastClickTime: with delay 1000,
            // clicks at 5000, 5800 and 6001 ms run, are dropped, then run, since 6001 - 5000 =
            // 1001.
            if (currentTime - lastClickTime > delay){
                lastClickTime = currentTime
                listener.onClick(v)
            }
        }
    })
}

fun View.setTouchClickListener(
    onTouchReturn: Boolean = true,
    listener: View.OnClickListener
) {
    this.setOnTouchListener(object : View.OnTouchListener {
        /**是否能点击*/
        var canClick = true

        /**手指是否仍在view范围内*/
        var overstep = true

        // The listener fires on ACTION_UP only if no ACTION_MOVE since the last UP found the
        // finger outside the view; once outside, canClick stays false even if the finger comes
        // back, until UP resets it.
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            val x = event.x
            val y = event.y
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    overstep = true
                }

                MotionEvent.ACTION_UP -> {
                    if (canClick && overstep) {
                        listener.onClick(v)
                    }
                    canClick = true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (canClick) {
                        if (onTouchReturn && v != null) {
                            // Coordinates are relative to this view, with 1 px of slack on each
                            // side: for width 100, x = 100.5 counts as inside and x = 102 as
                            // outside. When onTouchReturn is false, overstep keeps the true set on
                            // DOWN.
                            overstep = x >= -1
                                    && y >= -1
                                    && x <= this@setTouchClickListener.width + 1
                                    && y <= this@setTouchClickListener.height + 1
                        }
                        canClick = overstep
                    }
                }
            }
            // The event is consumed while the touch is still a click candidate, and false is
            // returned after it has left the view.
            return onTouchReturn && canClick
        }
    })
}

fun View.setSize(w: Int, h: Int) {
    // With no params yet, MarginLayoutParams is created so the setMargin helpers can still apply.
    val layoutParams = this.layoutParams ?: ViewGroup.MarginLayoutParams(w, h)
    layoutParams.width = w
    layoutParams.height = h
    // Reassigning layoutParams makes the view request a new layout with the new size.
    this.layoutParams = layoutParams
}

fun View.setWidthSize(w: Int) {
    val layoutParams = this.layoutParams ?: ViewGroup.MarginLayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT)
    layoutParams.width = w
    this.layoutParams = layoutParams
}

fun View.setHeightSize(h: Int) {
    val layoutParams = this.layoutParams ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h)
    layoutParams.height = h
    this.layoutParams = layoutParams
}


/**
 * Each margin setter changes the existing MarginLayoutParams in place and does nothing when the
 * params are null or of another type, so a view without params needs a size setter first.
 */
fun View.setMarginTop(margin: Int) {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = margin
    }
}

fun View.setMarginBottom(margin: Int) {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = margin
    }
}

fun View.setMarginLeft(margin: Int) {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.leftMargin = margin
    }
}

fun View.setMarginRight(margin: Int) {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.rightMargin = margin
    }
}

/**
 * Each padding setter rewrites all four sides through setPadding, keeping the other three at their
 * current values.
 */
fun View.setPaddingLeft(padding: Int) {
    this.setPadding(padding, this.paddingTop, this.paddingRight, this.paddingBottom)
}

fun View.setPaddingTop(padding: Int) {
    this.setPadding(this.paddingLeft, padding, this.paddingRight, this.paddingBottom)
}

fun View.setPaddingRight(padding: Int) {
    this.setPadding(this.paddingLeft, this.paddingTop, padding, this.paddingBottom)
}

fun View.setPaddingBottom(padding: Int) {
    this.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, padding)
}


fun Context.startActivity(activity: Class<out Activity>) {
    val intent = Intent(this, activity)
    // An Application context has no task of its own, so Android requires FLAG_ACTIVITY_NEW_TASK
    // there; other contexts start the Activity without it.
    if (this is Application) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

fun Fragment.startActivity(activity: Class<out Activity>) {
    startActivity(Intent(requireContext(), activity))
}

fun Any.logStackTraceElement() {
    // A fresh Throwable captures the current call stack; the first entry logged is this function
    // itself, followed by its callers.
    val stackElements = Throwable().stackTrace
    logD("logStackTraceElement: ----------------start------------")
    for (stackElement in stackElements) {
        logD("logStackTraceElement: $stackElement")
    }
    logD("logStackTraceElement: ----------------end------------------")
}


fun Context.createView(@LayoutRes layoutId: Int): View {
    // With a null root, the layout_* attributes on the layout's root are not turned into
    // LayoutParams; the ViewGroup overload passes itself as parent with attachToRoot false, so
    // they are kept but the view is not added.
    return LayoutInflater.from(this).inflate(layoutId, null)
}

fun ViewGroup.createView(@LayoutRes layoutId: Int): View {
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}

fun Any.logD(message: String) {
    // Inside an object expression, the tag is that anonymous object's class name rather than the
    // enclosing class's name.
    LogUtil.d(this.javaClass.simpleName, message)
}

fun Any.logE(message: String) {
    LogUtil.e(this.javaClass.simpleName, message)
}

fun Any.logI(message: String) {
    LogUtil.i(this.javaClass.simpleName, message)
}

fun Any.logW(message: String) {
    LogUtil.w(this.javaClass.simpleName, message)
}


/**
 * 将dp转换为px
 */
fun Number.dp2px(): Int {
    val scale = Resources.getSystem().displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest value: 10 dp at density 2.75 gives 27.5 +
    // 0.5 = 28 px. This overload reads the system Resources, so it needs no Context.
    return (this.toDouble() * scale + 0.5f).toInt()
}

fun Number.dp2px(context: Context): Int {
    val scale = context.resources.displayMetrics.density
    return (this.toDouble() * scale + 0.5f).toInt()
}

fun Number.px2dp(): Int {
    val scale = Resources.getSystem().displayMetrics.density
    // Conversion to dp divides instead: 28 px at density 2.75 is about 10.18, plus 0.5, truncated
    // to 10 dp.
    return (this.toDouble() / scale + 0.5f).toInt()
}

fun Number.px2dp(context: Context): Int {
    val scale = context.resources.displayMetrics.density
    return (this.toDouble() / scale + 0.5f).toInt()
}

fun Number.sp2px(): Int {
    // scaledDensity includes the user's font-size setting, so sp results change with it while dp
    // results do not.
    val fontScale = Resources.getSystem().displayMetrics.scaledDensity
    return (this.toDouble() * fontScale + 0.5f).toInt()
}

fun Number.sp2px(context: Context): Int {
    val fontScale = context.resources.displayMetrics.scaledDensity
    return (this.toDouble() * fontScale + 0.5f).toInt()
}

fun Number.px2sp(): Int {
    val fontScale = Resources.getSystem().displayMetrics.scaledDensity
    return (this.toDouble() / fontScale + 0.5f).toInt()
}

fun Number.px2sp(context: Context): Int {
    val fontScale = context.resources.displayMetrics.scaledDensity
    return (this.toDouble() / fontScale + 0.5f).toInt()
}


/**
 * Any Exception is discarded, while Errors and other Throwables still propagate; block returns
 * Unit, so no result comes back.
 */
fun tryCatch(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
    }
}

/**
 * finally runs after block whether block completed or threw an Exception.
 */
fun tryCatch(block: () -> Unit, finally: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
    } finally {
        finally()
    }
}

fun tryCatchPrint(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        // The stack trace goes to standard error, and the exception does not propagate.
        e.printStackTrace()
    }
}

fun tryCatchPrint(block: () -> Unit, finally: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        finally()
    }
}

fun tryCatch(block: () -> Unit, error: (Exception) -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        // error receives the caught Exception; anything error itself throws propagates to the
        // caller.
        error(e)
    }
}


fun tryCatch(block: () -> Unit, error: (Exception) -> Unit, finally: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        // finally still runs if error throws.
        error(e)
    } finally {
        finally()
    }
}

package com.fenvivel.testing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenvivel.base.http.HttpUtil
import com.fenvivel.base.util.SPUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * Plays the host's part: starts the local stand-in server, points the app at it, boots the
 * launcher activity from the manifest and starts every activity the app asks for. It taps
 * nothing.
 */
class AppRunner : AutoCloseable {
    val server: StubServer = StubServer.start()
    val activities = mutableListOf<ActivityController<out Activity>>()

    init {
        System.setProperty(HttpUtil.SERVER_PROPERTY, server.baseUrl())
    }

    val top: Activity get() = activities.last().get()

    fun launch(): AppRunner {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launcher)
        return settle()
    }

    /** Launches as a user who agreed to the privacy terms and left the avatar picker before. */
    fun launchReturning(): AppRunner {
        val app = RuntimeEnvironment.getApplication()
        SPUtil.getInstance("Privacy").put(app, "Privacy", true)
        SPUtil.getInstance("SelectAvatarFragment").put(app, "isJump", true)
        return launch()
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        activities.add(controller)
        return controller.get()
    }

    /** Intents for other apps (a browser, a share target): kept here, as the host would hand them on. */
    val external = mutableListOf<Intent>()

    private fun open(intent: Intent) {
        if (intent.component == null) external.add(intent) else start(intent)
    }

    /** Runs the main looper, starting and finishing activities, until nothing changes for [quiet] ms. */
    fun settle(quiet: Long = 1500, limit: Long = 30000): AppRunner {
        val end = System.currentTimeMillis() + limit
        var lastChange = System.currentTimeMillis()
        while (System.currentTimeMillis() - lastChange < quiet && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (step()) lastChange = System.currentTimeMillis()
            Thread.sleep(20)
        }
        return this
    }

    private fun step(): Boolean {
        var changed = false
        val app = shadowOf(RuntimeEnvironment.getApplication())
        for (c in activities.toList()) {
            generateSequence { shadowOf(c.get()).nextStartedActivity }.forEach { open(it); changed = true }
        }
        generateSequence { app.nextStartedActivity }.forEach { open(it); changed = true }
        activities.filter { it.get().isFinishing }.forEach {
            it.pause().stop().destroy()
            activities.remove(it)
            changed = true
        }
        return changed
    }

    /** The dialog in front of the top activity, if one is showing. */
    val dialog: Dialog?
        get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && owner(it.context) === top }

    private fun owner(context: android.content.Context): Activity? = when (context) {
        is Activity -> context
        is android.content.ContextWrapper -> owner(context.baseContext)
        else -> null
    }

    private val front: View get() = (dialog?.window ?: top.window).decorView

    fun texts(root: View = front): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the visible view that shows [text], in the dialog in front or else the top activity. */
    fun click(text: String): AppRunner {
        val view = find(front) { it is TextView && it.text.toString() == text }
            ?: find(top.window.decorView) { it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no view shows \"$text\" in ${top.javaClass.simpleName}: ${texts()}")
        generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick()
        return settle()
    }

    /** Taps the link [keyword] inside a text of the screen in front. */
    fun clickLink(keyword: String): AppRunner {
        val view = find(front) { it is TextView && it.text.contains(keyword) } as TextView
        val text = view.text as android.text.Spanned
        val at = text.indexOf(keyword)
        text.getSpans(at, at + 1, android.text.style.ClickableSpan::class.java).single().onClick(view)
        return settle()
    }

    fun <T : View> view(id: Int): T = top.findViewById(id)

    private fun find(root: View, match: (View) -> Boolean): View? = when {
        root.visibility != View.VISIBLE -> null
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) }
        else -> null
    }

    /** Closes every screen, as leaving the app does. */
    fun finishAll(): AppRunner {
        activities.forEach { it.get().finish() }
        return settle(quiet = 300)
    }

    fun screenshot(file: File): File {
        val screen = top.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        dialog?.window?.decorView?.let { d ->
            canvas.save()
            canvas.translate((screen.width - d.width) / 2f, (screen.height - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    override fun close() {
        System.clearProperty(HttpUtil.SERVER_PROPERTY)
        server.stop()
    }
}

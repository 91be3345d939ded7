package com.fenvivel.aichat.activity

import android.content.Intent
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.jsinterface.TalkJSInterface
import com.fenvivel.testing.AppRunner
import com.fenvivel.testing.waitFor
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Opens the web user centre by explicit intent, as the host does (nothing in the app starts it),
 * and plays its page, whose script Robolectric's WebView does not run: it answers the app's
 * localStorage scripts and calls the JS bridge from a thread of its own.
 */
class UserCentrePage(private val runner: AppRunner) {
    init {
        // the bridge's debounces count from uptime 0; a device has been up longer than that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    val activity = runner.start(Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)) as WebActivity
    val web: WebView = activity.findViewById(R.id.web_main)
    private val js = shadowOf(web).getJavascriptInterface(TalkJSInterface.jsName) as TalkJSInterface

    /** The page's stored token in the JSON form evaluateJavascript hands back, e.g. "\"abc\"". */
    var token: String? = null
    private var answered: ValueCallback<String>? = null

    /** Waits for the app's next script to the page, answers it as the page's localStorage does and returns it. */
    fun script(): String {
        val web = shadowOf(web)
        waitFor("a script to the page") { web.lastEvaluatedJavascriptCallback.let { it != null && it !== answered } }
        answered = web.lastEvaluatedJavascriptCallback
        val script = web.lastEvaluatedJavascript
        Regex("""setItem\("token",(".*")\);""").find(script)?.let { token = it.groupValues[1] }
        answered!!.onReceiveValue(if (script.contains("getItem(\"token\")")) token ?: "null" else "null")
        return script
    }

    /** Reports the page loaded; the guest's device login then stores its token. Returns it. */
    fun loadedAndLoggedIn(): String {
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        script()
        script()
        return token!!.trim('"')
    }

    /** Calls the bridge as the page's script does, from the WebView's JS thread. */
    fun bridge(call: TalkJSInterface.() -> Unit) = thread { js.call() }.join()

    /** Asserts that the app's next script stores a token, one that [route] handed out in place of [guest]'s. */
    fun assertStoresNewToken(route: String, guest: String) {
        assertTrue(script().contains("setItem"))
        assertTrue(runner.server.log.any { it.startsWith("POST $route -> 200 code 200") })
        assertNotEquals("\"$guest\"", token)
    }
}

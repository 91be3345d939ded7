/*
 * Runs Robolectric checks through AppRunner on the app's older screens. It covers consent on the
 * start screen, the web screen's page load and back press, WeChat and one-tap login on the test
 * screen, the SDK terms link, the transparent plugin hosts, the push receiver and the channel's
 * attribution. open starts an activity and settles the runner, and flag reads a boolean from the
 * "Privacy" preferences, false when the key is unset.
 */
package com.fenvivel.aichat

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.TextView
import com.brivetec.talkiapp.wxapi.WXEntryActivity
import com.fenvivel.actionsdk.ActionSdk
import com.fenvivel.actionsdk.EmptyEventAction
import com.fenvivel.aichat.activity.OtherActivity2
import com.fenvivel.aichat.activity.TransparentActivity1
import com.fenvivel.aichat.activity.TransparentLandscapeActivity1
import com.fenvivel.base.activityProxy.LifeActivity
import com.fenvivel.base.activityProxy.PluginActivity
import com.fenvivel.base.util.SPUtil
import com.fenvivel.testing.AppRunner
import com.fenvivel.testing.waitFor
import com.fenvivel.wxlogin.wxapi.WxApiHelper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * A minimal plugin that only records that its onCreate ran, without calling super.
     */
    class Plugin : PluginActivity() {
        var created = false

        override fun onCreate(savedInstanceState: Bundle?) {
            created = true
        }
    }

    private fun AppRunner.open(type: Class<*>) = start(Intent(ctx, type)).also { settle() }

    private fun flag(key: String) = SPUtil.getInstance("Privacy").get(ctx, key, false) as Boolean

    @Test
    fun theOldStartAsksConsentThenStartsTheSdksAndOpensTheOldWebScreen() {
        AppRunner().use { app ->
            // On a device the system settings hand on the secure Android id this screen reads.
            Settings.System.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
            app.open(IndexActivity::class.java)
            // Tapping the consent button must replace the start screen with WebActivity and set
            // the Privacy flag.
            app.click("同意")
            assertEquals(WebActivity::class.java, app.top.javaClass)
            assertTrue(flag("Privacy"))
            // downloadevent is awaited rather than asserted at once, and after it is set the
            // server must still have received no download event.
            waitFor("attribution") { flag("downloadevent") }
            assertTrue(app.server.downloadEvents.isEmpty())
        }
    }

    @Test
    fun theOldWebScreenLoadsItsPageWithTheBridgeAndAsksBeforeLeaving() {
        AppRunner().use { app ->
            val web = shadowOf(app.open(WebActivity::class.java).findViewById<WebView>(R.id.web_main))
            // The page URL, the referer header and the TalkJSInterface bridge are all set when the
            // screen opens.
            assertEquals("https://chatapp.example/", web.lastLoadedUrl)
            assertEquals("https://chatapp.example", web.lastAdditionalHttpHeaders["referer"])
            assertTrue(web.getJavascriptInterface("TalkJSInterface") != null)
            // A single back press only shows the press-again-to-exit toast and keeps the screen
            // open.
            app.top.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            assertEquals("再按一下退出应用", ShadowToast.getTextOfLatestToast())
            assertFalse(app.top.isFinishing)
        }
    }

    @Test
    fun theOldTestScreenAsksWechatForACodeAndRunsOneTapLogin() {
        AppRunner().use { app ->
            val test = app.open(TestActivity::class.java) as TestActivity
            app.click("登录")
            // Tapping login records this screen as the target WeChat's answer should lead back to.
            assertEquals(TestActivity::class.java, WxApiHelper.getInstance().targetActivityClass)
            // WeChat answers through its callback screen, which hands the code back to this one.
            val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            entry.onResp(SendAuth.Resp().apply {
                errCode = BaseResp.ErrCode.ERR_OK
                state = WxApiHelper.getInstance().randomState
                code = "wx-code"
            })
            // Hands the intent started by the callback screen to the newest activity as a new
            // intent, which is how wxCode gets filled.
            app.activities.last().newIntent(shadowOf(entry).nextStartedActivity)
            assertEquals("wx-code", test.wxCode)

            // With the phone-state permission granted, one-tap login must log a JiGuangLoginLife
            // line starting with [6000] and show no new toast, which is checked by comparing toast
            // counts.
            shadowOf(test).grantPermissions(Manifest.permission.READ_PHONE_STATE)
            val toasts = ShadowToast.shownToastCount()
            app.click("一键登录")
            assertTrue(ShadowLog.getLogsForTag("JiGuangLoginLife").any { it.msg.startsWith("[6000]") })
            assertEquals(toasts, ShadowToast.shownToastCount())
        }
    }

    @Test
    fun theOldSdkRulesLinkToJiguangsTerms() {
        AppRunner().use { app ->
            val text = app.open(ThirdPartySDKActivity::class.java).findViewById<TextView>(R.id.tv_text)
            assertTrue(text.text.startsWith("(1)极光SDK"))
            val url = "https://www.jiguang.cn/license/privacy"
            // Clicks the single clickable span at the first character of the terms URL. It must
            // start a browsable VIEW intent for exactly that URL.
            val at = text.text.indexOf(url)
            (text.text as Spanned).getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(text)
            val browse = shadowOf(ctx).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, browse.action)
            assertEquals(url, browse.dataString)
            assertTrue(browse.hasCategory(Intent.CATEGORY_BROWSABLE))
        }
    }

    @Test
    fun theTransparentHostsRunTheirPluginAsTheManifestDeclares() {
        AppRunner().use { app ->
            val from = app.open(OtherActivity2::class.java)
            // Both transparent hosts are started with the same plugin class, and settle lets them
            // come up before the last two entries are checked.
            TransparentActivity1.start(from, Plugin::class.java)
            TransparentLandscapeActivity1.start(from, Plugin::class.java)
            app.settle()
            for (host in app.activities.takeLast(2).map { it.get() as LifeActivity }) {
                val plugin = host.pluginActivity as Plugin
                // Each host's plugin is wired to that host as its activity and has run its
                // onCreate.
                assertSame(host, plugin.activity)
                assertTrue(plugin.created)
                val info = ctx.packageManager.getActivityInfo(host.componentName, 0)
                // Both hosts use TranslucentTheme, and only the landscape host is checked for
                // landscape orientation.
                assertEquals(com.brivetec.talkiapp.R.style.TranslucentTheme, info.theme)
            }
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ctx.packageManager.getActivityInfo(ComponentName(ctx, TransparentLandscapeActivity1::class.java), 0).screenOrientation)
        }
    }

    @Test
    fun pushMessagesReachTheReceiver() {
        val intent = Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(ctx.packageName)
        // Exactly one receiver, a PushMessageReceiver, matches the push action with the package as
        // its category. Idling the main looper then delivers the broadcast.
        assertTrue(shadowOf(ctx).getReceiversForIntent(intent).single() is PushMessageReceiver)
        ctx.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theShippedChannelSendsNoAttribution() {
        AppRunner().use { app ->
            app.launch().click("同意")
            assertTrue(flag("downloadevent"))
            assertTrue(app.server.downloadEvents.isEmpty())
            assertTrue(ActionSdk.getInstance().eventAction is EmptyEventAction)
        }
    }
}

/*
 * Tests WebActivity's user centre through UserCentrePage, which answers the app's localStorage
 * scripts and calls TalkJSInterface from a thread. It covers the first load with its referer
 * header and guest login, shouldLogin, and binding through a WeChat auth code. It also covers the
 * mini-program payment answer, and which URLs the WebViewClient keeps, sends to the browser or
 * sends to a payment app. WeChat's answers arrive through wechatReturns, which builds
 * WXEntryActivity with the response and passes the intent it starts on to the open WebActivity.
 */
package com.fenvivel.aichat.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebResourceRequest
import com.brivetec.talkiapp.wxapi.wechatAnswer
import com.fenvivel.testing.AppRunner
import com.fenvivel.testing.waitFor
import com.fenvivel.wxlogin.wxapi.WxApiHelper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** WeChat answers through WXEntryActivity, which starts WebActivity; being singleTask, the open one gets it. */
    private fun wechatReturns(runner: AppRunner, page: UserCentrePage, resp: BaseResp) {
        // wechatAnswer wraps the response in the intent WXEntryActivity reads, and setup runs its
        // lifecycle. The entry must start WebActivity, declared singleTask, and then finish
        // itself.
        val entry = Robolectric.buildActivity(com.brivetec.talkiapp.wxapi.WXEntryActivity::class.java, wechatAnswer(resp)).setup().get()
        val back = shadowOf(entry).nextStartedActivity
        assertEquals(WebActivity::class.java.name, back.component!!.className)
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(back.component!!, 0).launchMode)
        assertTrue(entry.isFinishing)
        // The intent is delivered by hand: the controller whose activity is the page's receives it
        // through newIntent, as an existing singleTask activity would.
        runner.activities.single { it.get() === page.activity }.newIntent(back)
    }

    @Test
    fun theUserCentreLoadsAndLogsTheGuestIn() {
        AppRunner().use { runner ->
            val page = UserCentrePage(runner)
            // The page loads the site root with a referer header holding the origin without its
            // trailing slash.
            assertEquals("https://chatapp.example/", shadowOf(page.web).lastLoadedUrl)
            assertEquals("https://chatapp.example", shadowOf(page.web).lastAdditionalHttpHeaders["referer"])
            assertTrue(page.loadedAndLoggedIn().isNotEmpty())
            assertTrue(runner.server.log.any { it.startsWith("POST /device-login -> 200 code 200") })
        }
    }

    @Test
    fun shouldLoginLogsInAndOpensTheUserCentre() {
        AppRunner().use { runner ->
            val page = UserCentrePage(runner)
            // shouldLogin reads the stored token, stores the one the device login returns, and
            // then loads the user centre; waitFor allows for that load coming later.
            page.bridge { shouldLogin() }
            assertTrue(page.script().contains("getItem"))
            assertTrue(page.script().contains("setItem"))
            assertTrue(runner.server.log.any { it.startsWith("POST /device-login -> 200 code 200") })
            waitFor("the user centre") { shadowOf(page.web).lastLoadedUrl == "https://app.example/ucenter" }
        }
    }

    @Test
    fun bindWxBindsTheCodeWeChatSendsBack() {
        AppRunner().use { runner ->
            val page = UserCentrePage(runner)
            val guest = page.loadedAndLoggedIn()
            page.bridge { bindWx() }
            // The response carries the state WxApiHelper holds and an auth code. The bind then
            // gets a new token from the server in place of the guest's.
            wechatReturns(runner, page, SendAuth.Resp().apply { state = WxApiHelper.getInstance().randomState; code = "wx-code-1" })
            assertTrue(page.script().contains("getItem"))
            page.assertStoresNewToken("/bind-wx", guest)
        }
    }

    @Test
    fun theMiniProgramsAnswerReloadsTheUserCentre() {
        AppRunner().use { runner ->
            val page = UserCentrePage(runner)
            page.bridge { payWxMiniProgram("order-1") }
            wechatReturns(runner, page, WXLaunchMiniProgram.Resp().apply { extMsg = "paid" })
            // The mini-program answer makes the page reload the user centre on the chatapp host.
            assertEquals("https://chatapp.example/ucenter", shadowOf(page.web).lastLoadedUrl)
        }
    }

    @Test
    fun payLinksOpenWeChatOrToastWhenAlipayIsMissingAndOtherSitesOpenInTheBrowser() {
        AppRunner().use { runner ->
            val page = UserCentrePage(runner)
            val client = shadowOf(page.web).webViewClient
            // load passes a main-frame GET made with a gesture to shouldOverrideUrlLoading. true
            // means the app handled the URL itself instead of letting the WebView load it.
            fun load(url: String) = client.shouldOverrideUrlLoading(page.web, object : WebResourceRequest {
                override fun getUrl() = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })
            fun open(url: String) = assertTrue(load(url))
            // Both the user centre and the agreement page must stay inside the WebView, so each
            // load must return false.
            assertFalse(load("https://app.example/ucenter") || load("https://chatapp.example/yhxy"))
            open("https://elsewhere.example/page")
            assertEquals(Intent.ACTION_VIEW to "https://elsewhere.example/page", shadowOf(page.activity).nextStartedActivity.let { it.action to it.dataString })
            // checkActivities(true) makes startActivity fail for intents that no activity
            // resolves. The WeChat pay link therefore needs the resolve info added below, while
            // the unresolved Alipay link leads the app to show its toast.
            shadowOf(app).checkActivities(true)
            val pay = "weixin://wap/pay?prepayid=1"
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(pay)),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.tencent.mm"; name = "Pay" } })
            open(pay)
            assertEquals(pay, shadowOf(page.activity).nextStartedActivity.dataString)
            open("alipays://platformapi/startapp?appId=1")
            assertEquals("请下载安装最新版支付宝", ShadowToast.getTextOfLatestToast())
        }
    }
}

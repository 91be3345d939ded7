/*
 * Robolectric tests that drive the app through AppRunner and its stub server to cover the VIP
 * page: binding a phone on arrival, the plan rows, paying by Alipay or WeChat, and a paid order
 * being reported. openVip runs first in each test, because it sets the phone-state permission and
 * SIM state before the personal centre opens the page, and the other helpers act on the page it
 * leaves on top. Results are read from the stub server's log, view and activity shadows, and the
 * personal centre's texts.
 */
package com.fenvivel.aichat.ui.my

import android.Manifest
import android.graphics.Paint
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.fenvivel.actionsdk.ActionSdk
import com.fenvivel.aichat.R
import com.fenvivel.aichat.widget.LoginUseMsgDialog
import com.fenvivel.testing.AppRunner
import com.fenvivel.testing.waitFor
import com.fenvivel.wxlogin.wxapi.WxApiHelper
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class OpenVipActivityTest {
    /**
     * The application is the same object for every runner in a test, so permissions and SIM state
     * set on it are seen by whatever the runner launches next.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the VIP page from the personal centre, with the phone-state permission given and the SIM in [sim]. */
    private fun AppRunner.openVip(sim: Int = TelephonyManager.SIM_STATE_READY): AppRunner {
        // Both the grant and the SIM state must be in place before the click below, because the
        // page consults them as it opens. The SIM state chooses the path: with the default ready
        // state the test expects one-click binding, and with an absent SIM it expects the SMS
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(sim)
        launchReturning().click("个人中心").view<View>(R.id.iv_openVip).performClick()
        // Lets pending work finish so that the top activity is the one the click started.
        settle()
        assertEquals(OpenVipActivity::class.java, top.javaClass)
        return this
    }

    /** Taps [text] once a screen or dialog shows it, as answers arrive from the server. */
    private fun AppRunner.tap(text: String) = apply { waitFor(text) { texts().contains(text) } }.click(text)

    /** The personal centre's text [id] on the main screen below. */
    private fun AppRunner.mine(id: Int) = activities.first().get().findViewById<TextView>(id).text.toString()

    /** Orders the permanent plan and picks Alipay; returns the order number of the page loaded into web_Pay. */
    private fun AppRunner.alipayPermanent(): String {
        // The payment choice is tapped through tap and not click, because the choice only appears
        // after the server answers the order request.
        click("永久").click("立即开通").tap("支付宝支付")
        val web = shadowOf(view<WebView>(R.id.web_Pay))
        // The gateway URL is loaded asynchronously, so the test waits until the shadow records a
        // load before it reads the URL.
        waitFor("the gateway") { web.lastLoadedUrl != null }
        assertTrue(web.lastLoadedUrl.startsWith(server.baseUrl() + "/pay/gateway?orderNo="))
        // Takes the orderNo query parameter. For example, base/pay/gateway?orderNo=ORD1… yields
        // ORD1…. The !! fails the test if the parameter is absent.
        return Uri.parse(web.lastLoadedUrl).getQueryParameter("orderNo")!!
    }

    @Test
    fun withoutAPhoneOneClickBindsIt() {
        AppRunner().use { r ->
            r.openVip()
            // The log lines read as method, path, HTTP status and body code. Binding only counts
            // once it has answered code 200.
            waitFor("the binding") { r.server.log.any { it.startsWith("POST /bind-phone -> 200 code 200") } }
            // A check-phone answer of code 400 is what leads to the bind call when no phone is
            // bound yet.
            assertTrue(r.server.log.any { it.startsWith("POST /check-phone -> 200 code 400") })
            // The name is shown masked: 13, one more digit, four asterisks, then the last four
            // digits.
            waitFor("the phone's account") { r.mine(R.id.tv_username).matches(Regex("13\\d\\*{4}\\d{4}")) }
        }
    }

    @Test
    fun withoutASimTheSmsDialogBindsIt() {
        AppRunner().use { r ->
            r.openVip(TelephonyManager.SIM_STATE_ABSENT)
            // With no SIM, one-click is unavailable and the SMS dialog is shown instead. The
            // dialog's view ids come from the other package's R.
            waitFor("the SMS dialog") { r.dialog is LoginUseMsgDialog }
            val dialog = r.dialog!!
            dialog.findViewById<EditText>(com.brivetec.talkiapp.R.id.edit_phone).setText("13800000000")
            dialog.findViewById<View>(com.brivetec.talkiapp.R.id.tv_getCode).performClick()
            waitFor("the code") { r.server.log.any { it.startsWith("SMS to 13800000000: ") } }
            // The stub server logs each sent code as "SMS to <phone>: <code>". The last such line
            // is taken, so a code sent again wins, and the code is its last space-separated word.
            val code = r.server.log.last { it.startsWith("SMS to 13800000000: ") }.substringAfterLast(' ')
            dialog.findViewById<EditText>(com.brivetec.talkiapp.R.id.edit_code).setText(code)
            // Login also needs the privacy box ticked, so it is set directly before the tap.
            dialog.findViewById<CheckBox>(com.brivetec.talkiapp.R.id.check_privacy_tips).isChecked = true
            dialog.findViewById<View>(com.brivetec.talkiapp.R.id.tv_login).performClick()
            // 13800000000 masks to 138****0000. The wait also requires the dialog to be closed.
            waitFor("the bound account") { !dialog.isShowing && r.mine(R.id.tv_username) == "138****0000" }
        }
    }

    @Test
    fun theOptionsShowPricePerDayOriginalPriceAndDuration() {
        AppRunner().use { r ->
            r.openVip()
            // The four plan rows are held in screen order, so the selection checks below compare
            // by index.
            val rows = listOf(R.id.fl_btn_0, R.id.fl_btn_1, R.id.fl_btn_2, R.id.fl_btn_3).map { r.view<ViewGroup>(it) }
            assertEquals(listOf("1个月", "¥29.9", "¥39.9", "¥0.99/天"), r.texts(rows[0]))
            val original = rows[1].findViewById<TextView>(R.id.tv_vip_moneyNo)
            // The original price in the second row is drawn struck through.
            assertTrue(original.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
            // The first row starts selected. Clicking "12个月" moves the selection to the third row
            // only.
            assertEquals(listOf(true, false, false, false), rows.map { it.isSelected })
            r.click("12个月")
            assertEquals(listOf(false, false, true, false), rows.map { it.isSelected })
        }
    }

    @Test
    fun alipayLoadsTheGatewayOfANewOrder() {
        AppRunner().use { r ->
            val order = r.openVip().alipayPermanent()
            // Order numbers from the stub start with ORD1, which the WeChat test also matches.
            assertTrue(order.startsWith("ORD1"))
            assertTrue(r.server.log.any { it.startsWith("POST /ali-pay -> 200 code 200") })
            // No dialog is left open once Alipay is chosen.
            assertTrue(r.dialog == null)
            // the gateway hands over to the Alipay app
            val web = r.view<WebView>(R.id.web_Pay)
            // The proxy answers every call with the same Uri, so the request's getUrl returns the
            // alipays link that the client is asked about.
            val handOver = Proxy.newProxyInstance(WebResourceRequest::class.java.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ ->
                Uri.parse("alipays://platformapi/startapp?appId=1")
            } as WebResourceRequest
            // Returning true means the client takes over the alipays link instead of loading it.
            // The next line checks that it started an activity with that link as its data.
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, handOver))
            assertEquals("alipays://platformapi/startapp?appId=1", shadowOf(r.top).nextStartedActivity.dataString)
        }
    }

    @Test
    fun weChatLaunchesThePayMiniProgramWithTheOrder() {
        AppRunner().use { r ->
            // plays WeChat's part: the app's API object takes the request
            val sent = mutableListOf<Any?>()
            // The proxy records the argument of each sendReq call. It answers boolean methods with
            // true and all other methods with null.
            val api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
                if (m.name == "sendReq") sent.add(args[0])
                if (m.returnType == Boolean::class.javaPrimitiveType) true else null
            }
            // Reflection swaps the singleton's private mWxApi for the proxy, so the app's requests
            // reach the list above. This must happen before the payment is tapped.
            WxApiHelper::class.java.getDeclaredField("mWxApi").apply { isAccessible = true }.set(WxApiHelper.getInstance(), api)
            r.openVip().click("立即开通").tap("微信支付")
            // Exactly one request must have been sent, and it must launch a mini program.
            val req = sent.single() as WXLaunchMiniProgram.Req
            // The path carries the order number as param1: ORD1 followed by six digits.
            assertTrue(req.path, req.path.matches(Regex("index/pay/index\\?param1=ORD1\\d{6}")))
            // The helper is left pointing at the VIP page as its target activity.
            assertEquals(OpenVipActivity::class.java, WxApiHelper.getInstance().targetActivityClass)
        }
    }

    @Test
    fun aPaidOrderIsReportedAndTheGradeShows() {
        AppRunner().use { r ->
            ActionSdk.getInstance().init(app, "GDT", "GDT_1")
            val order = r.openVip().alipayPermanent()
            // Adding the number to paidOrders makes the stub server report this order as paid on
            // the next poll.
            r.server.paidOrders.add(order)
            // the order is polled every 10 s on an IO thread, in real time
            waitFor("the purchase events", 25) {
                // Both the purchase line and the custom core-action line must appear among the
                // GDTAction logs, in any order.
                ShadowLog.getLogsForTag("GDTAction").map { it.msg }.containsAll(listOf(
                    "onPurchase 会员 永久 0 x1  39800 CNY success=true", "logAction CUSTOM {\"custom_action\":\"UV_CORE_ACTION\"}"))
            }
            // Back leaves the VIP page. The main screen is then paused and resumed, which the wait
            // below relies on to show the new grade.
            r.view<View>(R.id.back).performClick()
            r.settle().activities.last().pause().resume()
            waitFor("the VIP grade") { r.mine(R.id.tv_vipTime) == "会员用户 永久" }
        }
    }
}

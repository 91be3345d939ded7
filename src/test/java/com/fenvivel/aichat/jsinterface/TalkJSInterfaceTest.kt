/*
 * Tests bindPhone from the user centre. Without READ_PHONE_STATE, the bridge call requests the
 * permission and shows a toast. After the grant, a second call gets the one-click number and binds
 * it, storing a new token. The second test reads JVerification's custom views by reflection on its
 * static portraitConfig and taps the WeChat and SMS entries of the other-ways row.
 */
package com.fenvivel.aichat.jsinterface

import android.Manifest
import android.os.Looper
import android.view.View
import com.fenvivel.aichat.activity.UserCentrePage
import com.fenvivel.aichat.activity.WebActivity
import com.fenvivel.aichat.widget.LoginUseMsgDialog
import com.fenvivel.jiguanglogin.R
import com.fenvivel.testing.AppRunner
import com.fenvivel.testing.waitFor
import com.fenvivel.wxlogin.wxapi.WxApiHelper
import cn.jiguang.verifysdk.api.JVerificationInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** bindPhone from the user centre's page: JVerification's one-click number (Robolectric's device has a ready SIM), or the other ways. */
@RunWith(RobolectricTestRunner::class)
class TalkJSInterfaceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bindPhoneAsksForThePhoneStateThenBindsTheOneClickNumber() {
        AppRunner().use { runner ->
            val page = UserCentrePage(runner)
            val guest = page.loadedAndLoggedIn()
            page.bridge { bindPhone() }
            waitFor("the permission request") { shadowOf(page.activity).lastRequestedPermission != null }
            // The request must ask for READ_PHONE_STATE and nothing else.
            assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(page.activity).lastRequestedPermission.requestedPermissions.single())
            assertEquals("当前缺少权限", ShadowToast.getTextOfLatestToast())
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
            // Two seconds of main-looper time pass before the second call, since the bridge's
            // calls are debounced.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            page.bridge { bindPhone() }
            assertTrue(page.script().contains("getItem"))
            page.assertStoresNewToken("/bind-phone", guest)
        }
    }

    @Test
    fun theOtherWaysRowOffersWeChatOrTheSmsDialog() {
        AppRunner().use { runner ->
            val page = UserCentrePage(runner)
            page.loadedAndLoggedIn()
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
            page.bridge { bindPhone() }
            // The two scripts that follow bindPhone are answered before the custom views are read.
            page.script()
            page.script()
            // the login page's custom views, as the JVerification stand-in keeps them (it shows no page)
            val config = JVerificationInterface::class.java.getDeclaredField("portraitConfig").apply { isAccessible = true }.get(null)
            @Suppress("UNCHECKED_CAST")
            val views = config.javaClass.getDeclaredField("customViews").apply { isAccessible = true }.get(config) as List<Array<Any?>>
            val row = views.map { it[0] as View }.single { it.findViewById<View>(R.id.ll_wx) != null }
            row.findViewById<View>(R.id.ll_wx).performClick()
            // Tapping the WeChat entry sets WxApiHelper to send its answer back to WebActivity.
            assertEquals(WebActivity::class.java, WxApiHelper.getInstance().targetActivityClass)
            row.findViewById<View>(R.id.ll_msg).performClick()
            // The SMS entry first reads the stored token through a script, then shows
            // LoginUseMsgDialog.
            assertTrue(page.script().contains("getItem"))
            waitFor("the SMS dialog") { runner.dialog is LoginUseMsgDialog }
        }
    }
}

/*
 * A Robolectric test of the SMS login dialog reached from the user centre page's bindPhone bridge
 * call with no SIM present. It checks, in order: the phone checks on getting a code, the
 * countdown, the agreement link, and the bind with the code the stub server logged. The dialog
 * stays open when the agreement page is opened, so the same dialog is filled in afterwards.
 */
package com.fenvivel.aichat.widget

import android.Manifest
import android.telephony.TelephonyManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.brivetec.talkiapp.R
import com.fenvivel.aichat.activity.UserCentrePage
import com.fenvivel.aichat.activity.WebUrlActivity
import com.fenvivel.testing.AppRunner
import com.fenvivel.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginUseMsgDialogTest {
    @Test
    fun theSmsDialogRefusesBadPhonesAndBindsWithTheSentCode() {
        AppRunner().use { runner ->
            val page = UserCentrePage(runner)
            // The page is loaded with a logged-in account, whose token is kept so the bind can be
            // shown to store a new one.
            val guest = page.loadedAndLoggedIn()
            // with the phone state allowed but no SIM, one-click is unavailable and bindPhone opens the SMS dialog
            val app = RuntimeEnvironment.getApplication()
            // The permission is granted and the SIM set absent, so one-click is ruled out by the
            // missing SIM and not by a missing permission.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
            shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_ABSENT)
            // Queues the bindPhone call on the page's bridge. script then runs it.
            page.bridge { bindPhone() }
            page.script()
            waitFor("the SMS dialog") { runner.dialog is LoginUseMsgDialog }
            val dialog = runner.dialog as LoginUseMsgDialog
            val phone = dialog.findViewById<EditText>(R.id.edit_phone)
            val getCode = dialog.findViewById<TextView>(R.id.tv_getCode)

            // With the phone field empty, a code is refused locally with a toast.
            getCode.performClick()
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
            // The stub server refuses to send to this number. The button is enabled again
            // afterwards, so the refusal does not start the countdown.
            phone.setText("23800000000")
            getCode.performClick()
            waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "发送验证码失败" && getCode.isEnabled }
            phone.setText("13800000000")
            getCode.performClick()
            // After a successful send the button counts down, showing "59s" and staying disabled.
            waitFor("the countdown") { getCode.text.toString() == "59s" }
            assertFalse(getCode.isEnabled)

            runner.clickLink("《用户协议》")
            assertTrue(runner.top is WebUrlActivity)
            // The link opens the user agreement in the web page with appJump=1 added.
            assertEquals("https://app.example/yhxy?appJump=1", shadowOf(runner.top.findViewById<android.webkit.WebView>(com.fenvivel.aichat.R.id.web_main)).lastLoadedUrl)

            // The code is the last word of the last log line for this number.
            val code = runner.server.log.last { it.startsWith("SMS to 13800000000: ") }.substringAfterLast(' ')
            dialog.findViewById<EditText>(R.id.edit_code).setText(code)
            dialog.findViewById<CheckBox>(R.id.check_privacy_tips).isChecked = true
            dialog.findViewById<TextView>(R.id.tv_login).performClick()
            // Binding by code must call /code-bind-phone and store a token that differs from the
            // guest's, after which the dialog is closed.
            page.assertStoresNewToken("/code-bind-phone", guest)
            assertFalse(dialog.isShowing)
        }
    }
}

/*
 * Tests IndexActivity's privacy dialog. Agreeing stores the consent and moves on to
 * OtherActivity1. Refusing leaves no activity. The dialog's three links open the two agreement
 * pages and the third-party SDK list.
 */
package com.fenvivel.aichat.activity

import android.widget.TextView
import com.fenvivel.aichat.R
import com.fenvivel.base.util.SPUtil
import com.fenvivel.testing.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IndexActivityTest {
    @Test
    fun agreeingInitialisesAndOpensTheAvatarPickerAndIsRemembered() {
        AppRunner().use { app ->
            app.launch().click("同意")
            assertEquals(OtherActivity1::class.java, app.top.javaClass)
            assertTrue(app.texts().contains("开始聊天"))
            // Consent is kept in the Privacy preferences file under the key Privacy. The second
            // launch below reads it, shows no dialog and goes straight to OtherActivity1.
            assertTrue(SPUtil.getInstance("Privacy").get(RuntimeEnvironment.getApplication(), "Privacy", false) as Boolean)
            app.finishAll().launch()
            assertNull(app.dialog)
            assertEquals(OtherActivity1::class.java, app.top.javaClass)
        }
    }

    @Test
    fun refusingClosesTheApp() {
        AppRunner().use { app ->
            app.launch().click("拒绝")
            assertTrue(app.activities.isEmpty())
        }
    }

    @Test
    fun theDialogsLinksOpenTheAgreementsAndTheSdkRules() {
        AppRunner().use { app ->
            app.launch().clickLink("《用户协议》")
            assertEquals("用户协议", app.view<TextView>(R.id.tv_title).text)
            assertTrue(app.view<TextView>(R.id.tv_list).text.isNotEmpty())
            // Each agreement page is finished by hand and the runner settled, so the dialog
            // beneath it is back before the next link is tapped.
            app.top.finish()
            app.settle().clickLink("《隐私政策》")
            assertEquals("隐私政策", app.view<TextView>(R.id.tv_title).text)
            app.top.finish()
            app.settle().clickLink("《第三方SDK收集信息规则》")
            assertEquals(ThirdPartySDKActivity::class.java, app.top.javaClass)
            assertTrue(app.texts().any { it.startsWith("(2)巨量SDK") })
        }
    }
}

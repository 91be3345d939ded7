/*
 * Robolectric tests of the personal tab, each reached through myTab, which launches the app and
 * opens 个人中心. They check a guest user's header, the privacy policy and user agreement screens, the
 * contact page's copy button and the redeem-code dialog. Some checks read runner.server's log,
 * whose lines give each request's path and status.
 */
package com.fenvivel.aichat.ui.my

import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.activity.PrivacyActivity
import com.fenvivel.aichat.widget.EditDialog
import com.fenvivel.testing.AppRunner
import com.fenvivel.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyFragmentTest {
    private fun AppRunner.myTab() = launchReturning().click("个人中心")

    private fun AppRunner.text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun theHeaderShowsTheUsersAvatarNameAndGrade() {
        AppRunner().use { r ->
            r.myTab()
            // A guest named 游客000001 has the plain grade; the label keeps a trailing space.
            assertEquals("游客000001", r.text(R.id.tv_username))
            assertEquals("普通用户 ", r.text(R.id.tv_vipTime))
            // The avatar image is loaded from the server path for user 000001, which answers with
            // 200.
            waitFor("the avatar") { r.server.log.any { it.startsWith("GET /files/avatar/000001.png -> 200") } }
        }
    }

    @Test
    fun thePrivacyPolicyAndTheUserAgreementOpen() {
        AppRunner().use { r ->
            r.myTab().click("隐私政策")
            assertEquals(PrivacyActivity::class.java, r.top.javaClass)
            assertEquals("隐私政策", r.text(R.id.tv_title))
            // PrivacyActivity shows both texts; back returns to the tab, and the second link only
            // changes the title.
            r.view<View>(R.id.back).performClick()
            r.settle().click("用户协议")
            assertEquals("用户协议", r.text(R.id.tv_title))
        }
    }

    @Test
    fun theContactPageCopiesAnId() {
        AppRunner().use { r ->
            r.myTab().click("联系客服")
            assertEquals(LXKFActivity::class.java, r.top.javaClass)
            assertTrue(r.texts().containsAll(listOf("客服-阿狸", "10000001", "客服-小猫", "10000002")))
            // The first copy button copies the first contact's id, 10000001.
            r.click("复制")
            assertEquals("已复制", ShadowToast.getTextOfLatestToast())
            val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
            assertEquals("10000001", clipboard.primaryClip!!.getItemAt(0).text)
        }
    }

    @Test
    fun aRedeemCodeIsSentAndTheRefusalShown() {
        AppRunner().use { r ->
            r.myTab().click("使用兑换码")
            val dialog = r.dialog as EditDialog
            dialog.findViewById<EditText>(R.id.edit_msg).setText("CDK-1")
            dialog.findViewById<View>(R.id.tv_ok).performClick()
            waitFor("the refusal") { r.texts().contains("兑换码无效") }
            // The server answered HTTP 200 with code 400 in the body, which the dialog shows as
            // 兑换码无效.
            assertTrue(r.server.log.any { it.startsWith("POST /convert-cdk -> 200 code 400") })
        }
    }
}

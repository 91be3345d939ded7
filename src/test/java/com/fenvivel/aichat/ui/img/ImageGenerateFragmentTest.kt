/*
 * Robolectric tests of the drawing tab. generate opens the tab, sets the prompt and taps start,
 * and generations counts createImg POSTs in runner.server's log to show whether a request was
 * made. paid buys plan chooseType and waits until user info shows a membership expiry. A plan 0
 * member meets the permanent-membership tip, while a plan 3 member reaches OtherActivity1, where
 * the result or a retry button appears.
 */
package com.fenvivel.aichat.ui.img

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.activity.MainActivity
import com.fenvivel.aichat.activity.OtherActivity1
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.aichat.ui.my.OpenVipActivity
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.testing.AppRunner
import com.fenvivel.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ImageGenerateFragmentTest {

    /** Orders plan [chooseType] as the signed-in user and marks it paid, as only a test may. */
    private fun AppRunner.paid(chooseType: Int): AppRunner {
        var no: String? = null
        ChatApiHelper.chatOrder(chooseType, UserInfoHelper.getToken()) { _, n -> no = n }
        waitFor("the order") { no != null }
        server.paidOrders.add(no!!)
        UserInfoHelper.requestUserInfo()
        // A non-empty expTime after the refresh is taken as the membership having started.
        waitFor("the membership") { UserInfoHelper.getUserData()?.expTime?.isNotEmpty() == true }
        return settle()
    }

    private fun AppRunner.generate(prompt: String) = apply {
        click("绘画")
        view<TextView>(R.id.edit_tsc).text = prompt
        click("开始生成")
    }

    /**
     * Polls until the view with id shows exactly the text.
     */
    private fun AppRunner.shows(id: Int, text: String) = waitFor(text) { view<TextView>(id).text.toString() == text }

    private fun AppRunner.generations() = server.log.count { it.startsWith("POST /jjjapi/createImg") }

    @Test
    fun anEmptyPromptIsRefused() {
        AppRunner().use { r ->
            r.launchReturning().generate("")
            assertEquals("请输入提示词", ShadowToast.getTextOfLatestToast())
            assertEquals(MainActivity::class.java, r.top.javaClass)
            assertEquals(0, r.generations())
        }
    }

    @Test
    fun aMonthlyMemberGetsTheTipLeadingToTheVipPage() {
        AppRunner().use { r ->
            r.launchReturning().paid(0).generate("一只猫")
            assertTrue(r.texts().contains("绘画功能为永久会员独享，请开通永久会员后享受该功能!"))
            r.dialog!!.findViewById<View>(R.id.tv_2pay).performClick()
            assertEquals(OpenVipActivity::class.java.name, shadowOf(r.top).nextStartedActivity.component!!.className)
            assertEquals(0, r.generations())
        }
    }

    @Test
    fun aPermanentMemberGetsTheImageAndItsLinkWhichOpensInTheBrowser() {
        AppRunner().use { r ->
            r.launchReturning().paid(3).generate("一只猫")
            assertEquals(OtherActivity1::class.java, r.top.javaClass)
            // tv_fh reads 返回 once the image is done; the link points under /files/img/ on the
            // server, and the link area is shown.
            r.shows(R.id.tv_fh, "返回")
            val link = r.view<TextView>(R.id.tv_link_msg).text.toString()
            assertTrue(link, link.startsWith(r.server.baseUrl() + "/files/img/"))
            assertEquals(View.VISIBLE, r.view<View>(R.id.cl_link).visibility)
            // The image itself is also fetched from the server.
            waitFor("the image download") { r.server.log.any { it.startsWith("GET /files/img/") } }
            // tv_goto opens the link with an ACTION_VIEW intent.
            r.view<View>(R.id.tv_goto).performClick()
            val browse = shadowOf(r.top).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to link, browse.action to browse.dataString)
        }
    }

    @Test
    fun aFailedGenerationOffersToTryAgain() {
        AppRunner().use { r ->
            r.launchReturning().paid(3).generate(" ")
            r.shows(R.id.tv_fh, "再试一次")
            assertEquals("生成失败请重试", ShadowToast.getTextOfLatestToast())
            assertEquals(View.GONE, r.view<View>(R.id.cl_link).visibility)
            r.click("再试一次")
            r.shows(R.id.tv_fh, "再试一次")
            // Retrying sends one more request, which fails the same way, so two requests are
            // logged.
            assertEquals(2, r.generations())
        }
    }
}

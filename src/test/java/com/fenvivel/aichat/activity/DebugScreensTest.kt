/*
 * Covers the debug screens: TestActivity's ids, token copy and replacement, and its patch
 * download; the update screen's version line and restart; and StartActivity opening the spare
 * activities by class name. Each test gets a fresh AppRunner with its own local server. Screens
 * are opened through the open helper, which starts an explicit intent and settles before
 * returning.
 */
package com.fenvivel.aichat.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenvivel.aichat.PatchVersion
import com.fenvivel.aichat.R
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.base.util.ClipboardUtils
import com.fenvivel.base.util.SPUtil
import com.fenvivel.patchtinker.PatchTinker
import com.fenvivel.testing.AppRunner
import com.fenvivel.testing.waitFor
import com.jakewharton.processphoenix.ProcessPhoenix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DebugScreensTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * Extension on AppRunner that starts the activity and settles, returning the started activity
     * so a caller can cast it, as the StartActivity test does.
     */
    private fun AppRunner.open(type: Class<*>) = start(Intent(ctx, type)).also { settle() }

    @Test
    fun theTestScreenShowsTheIdsAndTheSavedTokenWhichItCopiesAndReplaces() {
        AppRunner().use { app ->
            // The first visit logs the device in and saves its token; the second shows it.
            app.open(TestActivity::class.java)
            // waitFor polls until the device login has stored a non-empty token.
            waitFor("device login") { UserInfoHelper.getToken().isNotEmpty() }
            val token = UserInfoHelper.getToken()
            // finishAll closes the first visit. The second visit then shows the saved token, whose
            // text is what click taps below.
            app.finishAll().open(TestActivity::class.java)
            // The device line must hold an oaid of 32 hex digits, then a space and a newline, then
            // the androidid.
            assertTrue(app.view<TextView>(R.id.tv_device).text.matches(Regex("oaid=[0-9a-f]{32} \n androidid=.*")))
            app.click(token)
            assertEquals(token, ClipboardUtils.getText(ctx).toString())
            assertEquals("复制token", ShadowToast.getTextOfLatestToast())
            // The typed token must replace the old one both in UserInfoHelper and in the
            // UserInfoHelper preferences file under the key token.
            app.view<EditText>(R.id.edit).setText("typed-token")
            app.click("登录")
            assertEquals("typed-token", UserInfoHelper.getToken())
            assertEquals("typed-token", SPUtil.getInstance("UserInfoHelper").get(ctx, "token", ""))
        }
    }

    @Test
    fun theTestScreenDownloadsAndLoadsAPatchThenCloses() {
        AppRunner().use { app ->
            app.open(TestActivity::class.java)
            app.view<EditText>(R.id.edit_url).setText(app.server.baseUrl() + "/files/patch.apk")
            app.click("下载补丁")
            // Waits for the completion toast. The start toast is checked afterwards, since
            // showedToast looks through every toast shown, not only the latest.
            waitFor("patch") { ShadowToast.showedToast("加载完成，请重启打开App") }
            assertTrue(ShadowToast.showedToast("开始加载补丁"))
            app.settle()
            // After loading, the screen closes itself and leaves no activity open.
            assertTrue(app.activities.isEmpty())
            PatchTinker.getInstance().applyPending(ctx)
            assertEquals(1, PatchVersion.getPatchVersionCode())
        }
    }

    @Test
    fun theUpdateScreenShowsTheVersionsAndRestartsThroughPhoenix() {
        AppRunner().use { app ->
            app.open(TestActivity::class.java)
            app.click("打开更新页")
            // Reports apk version 6 and patch version 0, as no patch has been applied in this
            // test.
            assertEquals("apk=6 patch=0", app.view<TextView>(R.id.tv_version_test_update).text)
            // Tapped without settling: the Phoenix activity ends its process, here the test's.
            app.view<View>(R.id.btn_test_restart).performClick()
            // The restart is checked from the intent it started: ProcessPhoenix's activity in the
            // separate phoenix process, carrying exactly one restart intent aimed back at
            // HotUpdateActivity.
            val phoenix = shadowOf(ctx).nextStartedActivity
            assertEquals("com.brivetec.talkiapp:phoenix", ctx.packageManager.getActivityInfo(phoenix.component!!, 0).processName)
            assertEquals(ProcessPhoenix::class.java.name, phoenix.component!!.className)
            val restart = phoenix.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single()
            assertEquals(HotUpdateActivity::class.java.name, restart.component!!.className)
        }
    }

    @Test
    fun theStartScreenStartsTheDeclaredSpareScreensByClassName() {
        AppRunner().use { app ->
            val start = app.open(StartActivity::class.java) as StartActivity
            for (type in listOf(OtherActivity2::class.java, OtherActivity3::class.java)) {
                start.startActivity(type.name)
                app.settle()
                assertEquals(type, app.top.javaClass)
                // Besides being shown, each spare activity must be declared so that the package
                // manager resolves an explicit intent to it.
                assertTrue(ctx.packageManager.resolveActivity(Intent(ctx, type), PackageManager.MATCH_DEFAULT_ONLY) != null)
            }
        }
    }
}

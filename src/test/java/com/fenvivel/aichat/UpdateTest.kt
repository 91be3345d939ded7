/*
 * Drives the patch update through the app's own launcher and through Update.checkNeedUpdate,
 * against the local server that AppRunner runs. The first test lets the launch fetch the patch. It
 * then checks the progress dialog and the hand-off to IndexActivity, and finally expects no
 * further update to be offered. The second test downloads the patch whole through DownloadUtil
 * beforehand, so the update's own request for it gets 416, and the patch is installed anyway. Both
 * tests end by applying the pending patch with PatchTinker and reading patch version 1 back from
 * PatchVersion.
 */
package com.fenvivel.aichat

import android.app.ProgressDialog
import android.os.Looper
import com.fenvivel.aichat.activity.IndexActivity
import com.fenvivel.aichat.activity.OtherActivity2
import com.fenvivel.base.bean.UpdateBean
import com.fenvivel.base.download.DownloadUtil
import com.fenvivel.download.SimpleDownLoadListener
import com.fenvivel.download.SimpleDownLoadTask
import com.fenvivel.patchtinker.PatchTinker
import com.fenvivel.testing.AppRunner
import com.fenvivel.testing.waitFor
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * Builds the config the app would parse from the server: the server's config text, with every
     * {base} mark filled by its base URL, is read by Gson into an UpdateBean.
     */
    private fun config(app: AppRunner): UpdateBean =
        Gson().fromJson(app.server.updateConfig.replace("{base}", app.server.baseUrl()), UpdateBean::class.java)

    @Test
    fun aPatchAllowedAtLaunchIsDownloadedAndInstalledAndTheNextStartHasIt() {
        AppRunner().use { app ->
            app.server.updateConfig = app.server.updateConfig.replace("\"launchAppNotUpdate\": true", "\"launchAppNotUpdate\": false")
            // A first screen loads the framework's parts, so the launcher below comes up at once.
            Robolectric.buildActivity(OtherActivity2::class.java).setup()
            // Every answer of the stand-in passes its synchronized page lookup, so holding its lock keeps
            // them back until the launcher is up; from then on the main clock stands still while the
            // patch downloads, so the dialog's second is yet to come.
            synchronized(app.server) { app.start(ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!) }
            // Polls the server log every 20 ms, for up to ten seconds of wall time, until the
            // patch file has been served with 200. The loop itself never fails on timeout; the
            // dialog checks below do.
            val end = System.currentTimeMillis() + 10000
            while (app.server.log.none { it == "GET /files/patch.apk -> 200" } && System.currentTimeMillis() < end) Thread.sleep(20)
            // Only once the patch is served is the paused main clock moved on by one second and
            // the main looper drained, so the progress dialog shows with the download already
            // done.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails if no dialog, or more than one, has been shown.
            val dialog = ShadowDialog.getShownDialogs().single() as ProgressDialog
            assertEquals("正在更新...", shadowOf(dialog).message)
            // settle lets the install run to its end; the dialog must then be closed and
            // IndexActivity on top.
            app.settle()
            assertFalse(dialog.isShowing)
            assertEquals(IndexActivity::class.java, app.top.javaClass)

            PatchTinker.getInstance().applyPending(ctx)
            assertEquals(1, PatchVersion.getPatchVersionCode())
            var result = ""
            // checkNeedUpdate answers through one of two callbacks. result records "update" from
            // the first, or the message of the second, so an offered update can be told apart from
            // the no-update message asserted next.
            Update.checkNeedUpdate(config(app), ctx, false, { result = "update" }) { msg, _ -> result = msg }
            assertEquals("不需要更新", result)
        }
    }

    @Test
    fun aPatchAlreadyDownloadedWholeAnswers416AndIsInstalled() {
        AppRunner().use { app ->
            var kept = false
            DownloadUtil.getInstance().get(ctx).download(app.server.baseUrl() + "/files/patch.apk", object : SimpleDownLoadListener() {
                override fun onSuccess(task: SimpleDownLoadTask) {
                    kept = true
                }
            })
            waitFor("download") { kept }
            var result = ""
            Update.checkNeedUpdate(config(app), ctx, false, {}) { msg, _ -> result = msg }
            waitFor("install") { result.isNotEmpty() }
            assertEquals("补丁包更新完成", result)
            assertTrue(app.server.log.contains("GET /files/patch.apk -> 416"))
            PatchTinker.getInstance().applyPending(ctx)
            assertEquals(1, PatchVersion.getPatchVersionCode())
        }
    }
}

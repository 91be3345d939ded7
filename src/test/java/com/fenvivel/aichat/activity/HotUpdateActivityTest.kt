/*
 * Checks the first launch. The app asks the server for its setup and skips the patch download. It
 * must end on IndexActivity alone, showing the privacy dialog's title with its agree and refuse
 * buttons.
 */
package com.fenvivel.aichat.activity

import com.fenvivel.testing.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HotUpdateActivityTest {
    @Test
    fun theLauncherChecksForAPatchThenShowsThePrivacyDialog() {
        AppRunner().use { app ->
            app.launch()
            assertTrue(app.server.log.any { it.startsWith("GET /api/AppSetUp") })
            // The stand-in's config marks its patch as not for the launch.
            assertFalse(app.server.log.any { it.startsWith("GET /files/") })
            assertEquals(IndexActivity::class.java, app.top.javaClass)
            assertEquals(1, app.activities.size)
            assertTrue(app.texts().containsAll(listOf("欢迎使用Talki", "同意", "拒绝")))
        }
    }
}

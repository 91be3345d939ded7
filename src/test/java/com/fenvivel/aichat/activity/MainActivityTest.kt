/*
 * Runs the main screen after launchReturning. It checks the device login's user data and saved
 * token, switches through the five bottom tabs, and presses back twice to leave the app.
 */
package com.fenvivel.aichat.activity

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.fenvivel.aichat.R
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.aichat.ui.chat.ChatAiFragment
import com.fenvivel.aichat.ui.customAvatar.CustomAvatarFragment
import com.fenvivel.aichat.ui.img.ImageGenerateFragment
import com.fenvivel.aichat.ui.my.MyFragment
import com.fenvivel.aichat.ui.works.WorkFragment
import com.fenvivel.base.util.SPUtil
import com.fenvivel.testing.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()


    /**
     * A back press is a down and then an up key event, both sent through dispatchKeyEvent as a
     * device would send them.
     */
    private fun back(activity: android.app.Activity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun theDeviceLogsInAndTheFiveTabsSwitchTheirScreens() {
        AppRunner().use { runner ->
            runner.launchReturning()
            val main = runner.top as MainActivity
            assertTrue(runner.server.log.any { it.startsWith("POST /device-login -> 200 code 200") })
            assertEquals("普通用户", UserInfoHelper.getUserData()!!.userGrade)
            assertEquals(UserInfoHelper.getToken(), SPUtil.getInstance("UserInfoHelper").get(app, "token", ""))
            // The list starts and ends on the chat tab. drop(1) skips the first entry, which is
            // already shown, and the last entry switches back to a tab created earlier.
            val tabs = listOf("对话聊天" to ChatAiFragment::class.java, "自定义人像" to CustomAvatarFragment::class.java,
                "绘画" to ImageGenerateFragment::class.java, "创意工具" to WorkFragment::class.java,
                "个人中心" to MyFragment::class.java, "对话聊天" to ChatAiFragment::class.java)
            for ((text, type) in tabs.drop(1)) {
                runner.click(text)
                // Only the tab just clicked may be a visible fragment in fl_main; the others stay
                // added but hidden.
                val shown = (main as FragmentActivity).supportFragmentManager.fragments.filter { it.id == R.id.fl_main && !it.isHidden }
                assertEquals(listOf(type), shown.map { it.javaClass })
            }
            // Each tab's fragment is added once and reused: the six entries name five classes, so
            // fl_main holds exactly 6 - 1 = 5 fragments.
            assertEquals(tabs.size - 1, (main as FragmentActivity).supportFragmentManager.fragments.count { it.id == R.id.fl_main })
        }
    }

    @Test
    fun aSecondBackWithinThreeSecondsLeaves() {
        AppRunner().use { runner ->
            runner.launchReturning()
            val main = runner.top
            back(main)
            assertEquals("再按一下返回键退出应用", ShadowToast.getTextOfLatestToast())
            assertFalse(main.isFinishing)
            // The second press follows at once, well inside the three seconds, so every activity
            // finishes.
            back(main)
            runner.settle()
            assertTrue(runner.activities.isEmpty())
        }
    }
}

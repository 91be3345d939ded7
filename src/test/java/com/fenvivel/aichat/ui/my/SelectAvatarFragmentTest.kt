/*
 * Robolectric tests of the avatar step shown after the agreement on a first launch: the arrows
 * move between avatars, and "开始聊天" or "跳过" both lead to the main screen. The tap helper settles
 * after each click, so the name read next reflects the newly shown avatar. The second test also
 * relaunches, to check that the choice lasts past the first start.
 */
package com.fenvivel.aichat.ui.my

import android.view.View
import android.widget.TextView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.activity.MainActivity
import com.fenvivel.aichat.helper.AvatarHelper
import com.fenvivel.testing.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectAvatarFragmentTest {
    private fun AppRunner.name() = view<TextView>(R.id.tv_name).text.toString()

    /**
     * apply returns the runner, so taps can be chained with the click helpers.
     */
    private fun AppRunner.tap(id: Int) = apply { view<View>(id).performClick(); settle() }

    @Test
    fun previousAndNextChangeTheAvatarAndTheNextStepSelectsIt() {
        AppRunner().use { app ->
            app.launch().click("同意")
            val first = app.name()
            app.tap(R.id.iv_right)
            val second = app.name()
            assertNotEquals(first, second)
            assertNotEquals("", app.view<TextView>(R.id.tv_content).text.toString())
            // each avatar is introduced by its own text
            AvatarHelper.getListAvatar().mapNotNull { it.openScreen?.kpjs }.let { assertEquals(it.distinct(), it) }
            app.tap(R.id.iv_left)
            assertEquals(first, app.name())
            // Moving right again returns to the second avatar, so that avatar is the one expected
            // to be stored as selected.
            app.tap(R.id.iv_right).click("开始聊天")
            assertEquals(MainActivity::class.java, app.top.javaClass)
            assertEquals(second, AvatarHelper.getAvatar().name)
        }
    }

    @Test
    fun skippingAlsoSelectsAndTheNextStartOpensTheMainScreen() {
        AppRunner().use { app ->
            app.launch().click("同意").click("跳过")
            assertEquals(MainActivity::class.java, app.top.javaClass)
            // After every activity is finished, a fresh launch goes straight to the main screen,
            // which shows that skipping also recorded a choice.
            app.finishAll().launch()
            assertEquals(MainActivity::class.java, app.top.javaClass)
        }
    }
}

package com.fenvivel.bottomtab

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavigationTabViewTest {
    private val view = NavigationTabView(RuntimeEnvironment.getApplication())
    private val normal = NavigationBuilder().setTextColor(0xFF888888.toInt()).setNavigationButtonSetting { it.image.alpha = 0.5f }
    private val selected = normal.copy().setTextColor(0xFFFFFFFF.toInt()).setNavigationButtonSetting { it.image.alpha = 1f }

    private fun button(i: Int) = view.getChildAt(i) as NavigationButton

    private fun setUp(veto: Boolean): MutableList<Int> {
        view.setTabList((0..2).map {
            NavigationViewTab.Builder(normal, selected).setText("t$it").setSelectText("s$it").build()
        })
        view.setSelect(0)
        val asked = mutableListOf<Int>()
        view.setOnSelectListener { _, position -> asked.add(position); veto }
        return asked
    }

    @Test
    fun tapSelectsTheTabWhenTheListenerAllows() {
        val asked = setUp(veto = false)
        button(2).performClick()
        assertEquals(listOf(2), asked)
        assertTrue(button(2).isSelected)
        assertFalse(button(0).isSelected)
        assertEquals("s2", button(2).text.text.toString())
        assertEquals("t0", button(0).text.text.toString())
        assertEquals(0xFFFFFFFF.toInt(), button(2).text.currentTextColor)
        assertEquals(0.5f, button(0).image.alpha)
        assertEquals(1f, button(2).image.alpha)
    }

    @Test
    fun listenerReturningTrueVetoesAndReTapIsIgnored() {
        val asked = setUp(veto = true)
        button(1).performClick()
        button(0).performClick()
        assertEquals(listOf(1), asked)
        assertTrue(button(0).isSelected)
        assertFalse(button(1).isSelected)
        assertEquals("t1", button(1).text.text.toString())
    }
}

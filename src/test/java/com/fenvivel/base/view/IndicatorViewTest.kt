package com.fenvivel.base.view

import android.content.Context
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IndicatorViewTest {
    private val view = IndicatorView(RuntimeEnvironment.getApplication())
    private val selected = mutableListOf<Int>()

    private fun adapter(size: Int) = object : IndicatorView.IndicatorViewAdapter {
        override fun getSize() = size
        override fun createView(position: Int, context: Context) = View(context)
        override fun setSelectView(position: Int, view: View) { view.isSelected = true }
        override fun setNoSelectView(position: Int, view: View) { view.isSelected = false }
        override fun onSelect(position: Int) { selected.add(position) }
    }

    private fun selectedChildren() = (0 until view.childCount).filter { view.getChildAt(it).isSelected }

    @Test
    fun tapSelectsAndSelectionSurvivesRefreshWhileInRange() {
        view.setAdapter(adapter(4))
        assertEquals(listOf(0), selectedChildren())

        assertTrue(view.getChildAt(2).performClick())
        assertEquals(2, view.selectPosition)
        assertEquals(listOf(2), selected)
        assertEquals(listOf(2), selectedChildren())

        view.setAdapter(adapter(3))
        assertEquals(3, view.childCount)
        assertEquals(2, view.selectPosition)
        assertEquals(listOf(2), selectedChildren())

        view.setAdapter(adapter(2))
        assertEquals(0, view.selectPosition)
        assertEquals(listOf(0), selectedChildren())
        assertFalse(view.getChildAt(1).isSelected)
    }
}

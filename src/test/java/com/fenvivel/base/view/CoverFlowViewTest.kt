package com.fenvivel.base.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoverFlowViewTest {
    private val view = CoverFlowView(RuntimeEnvironment.getApplication())
    private val tops = mutableListOf<Int>()

    private val adapter = object : ICoverFlowAdapter {
        override fun getItemId(position: Int) = position.toLong()
        override fun getCount() = 5
        override fun getItem(position: Int): Any = position
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            (convertView ?: View(parent.context)).apply { tag = position }

        override fun getData(view: View?, position: Int) {
            view?.tag = position
        }
    }

    private fun front(): Any? {
        assertEquals(3, view.childCount)
        return view.getChildAt(2).tag
    }

    private fun step(move: () -> Unit) {
        move()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun stepsMoveTheFrontItemAndWrapAround() {
        view.adapter = adapter
        view.setOnTopViewChangeListener { tops.add(it) }
        assertEquals(0, front())
        assertEquals(setOf(4, 1), setOf(view.getChildAt(0).tag, view.getChildAt(1).tag))

        step { view.gotoForward() }
        assertEquals(1, front())
        assertEquals(setOf(0, 2), setOf(view.getChildAt(0).tag, view.getChildAt(1).tag))

        step { view.gotoPrevious() }
        step { view.gotoPrevious() }
        assertEquals(4, front())
        assertEquals(listOf(1, 0, 4), tops)
    }
}

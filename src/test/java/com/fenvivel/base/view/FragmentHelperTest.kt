package com.fenvivel.base.view

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenvivel.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentHelperTest {
    class Page : Fragment()

    private lateinit var activity: FragmentActivity
    private val main = View.generateViewId()
    private val other = View.generateViewId()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(LinearLayout(activity).apply {
            addView(FrameLayout(activity).apply { id = main })
            addView(FrameLayout(activity).apply { id = other })
        })
    }

    private fun helper(tag: String, container: Int = main) =
        FragmentHelper(with = activity.supportFragmentManager, rId = container, tag = tag, create = { Page() })

    @Test
    fun sameTagGivesSameInstance() {
        val first = helper("a").showFragment(true)
        val second = helper("a").showFragment(true)
        assertSame(first, second)

        // before the first commit has run, the same helper still hands back its own instance
        val h = helper("b")
        val b = h.showFragment()
        assertSame(b, h.showFragment())
        assertSame(b, h.fragment)
        waitFor("commit") { b.isAdded }
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.tag == "b" })
    }

    @Test
    fun switchingShowsOnlyTheChosenOneInItsContainer() {
        val elsewhere = helper("x", other).showFragment(true)
        val a = helper("a").showFragment(true)
        val b = helper("b").showFragment(true)
        assertTrue(a.isHidden)
        assertFalse(b.isHidden)
        assertSame(a, helper("a").showFragment(true))
        assertFalse(a.isHidden)
        assertTrue(b.isHidden)
        assertFalse(elsewhere.isHidden)
    }
}

/*
 * Robolectric tests of the tools tab: the category tabs switch the tool list, a tapped tool
 * fetches its details and opens its form, an empty category list clears the tools, the tap is
 * refused without a network, and the hidden works overlay is checked. work finds the single
 * WorkFragment on the top activity, and tools reads the texts of its list. Each test opens the tab
 * first with launchReturning and "创意工具".
 */
package com.fenvivel.aichat.ui.works

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.ui.works.vm.WorkViewModel
import com.fenvivel.testing.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * single fails if the top activity holds no WorkFragment or more than one.
 */
private fun AppRunner.work() =
    (top as FragmentActivity).supportFragmentManager.fragments.single { it is WorkFragment } as WorkFragment

/** The tools the list shows. */
private fun AppRunner.tools() = texts(work().requireView().findViewById<RecyclerView>(R.id.rv_work))

@RunWith(RobolectricTestRunner::class)
class WorkFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theCategoriesSwitchTheToolsAndATappedToolOpensItsForm() {
        AppRunner().use { runner ->
            runner.launchReturning().click("创意工具")
            assertTrue(runner.texts().containsAll(listOf("写作", "学习", "工作")))
            // Each tool shows as a name followed by its description, so the first two texts belong
            // to the first tool.
            assertEquals(listOf("作文助手", "输入题目和要求，写一篇完整的作文"), runner.tools().take(2))
            runner.click("学习")
            assertEquals(listOf("翻译助手", "中英文互译，保留原文语气", "知识讲解", "用通俗的话讲清一个知识点"), runner.tools())
            runner.click("知识讲解")
            // A tool's details are fetched from /chat-detailv2 before its form opens.
            assertTrue(runner.server.log.any { it.startsWith("POST /chat-detailv2 -> 200 code 200") })
            val form = runner.top as WorkCreateActivity
            assertEquals("知识讲解", form.findViewById<TextView>(R.id.tv_title).text.toString())
            assertTrue(runner.texts().containsAll(listOf("知识点", "读者")))
        }
    }

    @Test
    fun anEmptyCategoryListEmptiesTheTools() {
        AppRunner().use { runner ->
            runner.launchReturning().click("创意工具")
            // A new-instance factory on the fragment returns the fragment's existing view model,
            // so this empty list reaches the list the fragment observes.
            ViewModelProvider(runner.work(), ViewModelProvider.NewInstanceFactory())[WorkViewModel::class.java].chatDetailListLiveData.value = emptyList()
            assertEquals(emptyList<String>(), runner.settle().tools())
        }
    }

    @Test
    fun withoutNetworkATappedToolOnlyToasts() {
        AppRunner().use { runner ->
            runner.launchReturning().click("创意工具")
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null active network makes the app see no connection. The next tap then shows a
            // toast, opens no form and sends no request.
            shadowOf(cm).setActiveNetworkInfo(null)
            runner.click("作文助手")
            assertEquals("当前无网络,请检查网络", ShadowToast.getTextOfLatestToast())
            assertTrue(runner.top !is WorkCreateActivity)
            assertTrue(runner.server.log.none { it.contains("/chat-detailv2") })
        }
    }

    @Test
    fun theWorksOverlayIsAddedHiddenAndEmptyAndItsBackdropKeepsItHidden() {
        AppRunner().use { runner ->
            runner.launchReturning().click("创意工具")
            val frame = runner.work().requireView().findViewById<View>(R.id.fl_work)
            // The overlay is a child fragment tagged "WorkListFragment", placed inside fl_work.
            val overlay = runner.work().childFragmentManager.findFragmentByTag("WorkListFragment")!!.requireView()
            assertTrue(overlay.parent === frame)
            assertEquals(View.INVISIBLE, frame.visibility)
            assertEquals(0, overlay.findViewById<RecyclerView>(R.id.rv_work_list).adapter!!.itemCount)
            // Tapping the blurred backdrop leaves the frame invisible once settled.
            overlay.findViewById<View>(R.id.blurview).performClick()
            runner.settle(quiet = 300)
            assertEquals(View.INVISIBLE, frame.visibility)
        }
    }
}

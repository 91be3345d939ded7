/*
 * Robolectric tests of the creation form of a tool: typed fields, a drop-down field, random fill
 * and the per-tool template. The field helper finds a form row by its label among the
 * RecyclerView's laid-out children, and values reads what the adapter's items hold. The form and
 * the drop-down update the adapter data, so a checked value can differ from a field's text until
 * the view is settled.
 */
package com.fenvivel.aichat.ui.works

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.R
import com.fenvivel.base.view.DropEditText
import com.fenvivel.testing.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The tool's form, opened from the tools tab. */
private fun AppRunner.open(tool: String) = apply { click("创意工具").click(tool) }.top as WorkCreateActivity

/** The input of the form's field [name]. */
private fun WorkCreateActivity.field(name: String): EditText {
    val rv = findViewById<RecyclerView>(R.id.rv_work_create)
    // single fails if no laid-out row has the label, or if more than one has it.
    return (0 until rv.childCount).map { rv.getChildAt(it) }
        .single { it.findViewById<TextView>(R.id.tv_name).text.toString() == name }
        .findViewById(R.id.edit_content)
}

/**
 * The adapter holds one content per field, in form order.
 */
private fun WorkCreateActivity.values() = adapter!!.data.map { it.content.get() }

@RunWith(RobolectricTestRunner::class)
class WorkCreateActivityTest {

    @Test
    fun fieldsTakeTypedTextAndChosenOptionsAndRandomFillPicksOnlyOptions() {
        AppRunner().use { runner ->
            val form = runner.launchReturning().open("作文助手")
            assertTrue(runner.texts().containsAll(listOf("作文题目", "年级", "字数")))
            form.field("作文题目").setText("我的老师")
            val grade = form.field("年级") as DropEditText
            // The touch lands 2 px inside the field's right edge, at half its height. A down then
            // up there opens the field's drop-down.
            val x = grade.width - 2f
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                grade.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, grade.height / 2f, 0))
            }
            // The popup's content is either the ListView itself or a group whose first child is
            // the list.
            val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
                .let { it as? ListView ?: (it as android.view.ViewGroup).getChildAt(0) as ListView }
            assertEquals(listOf("小学", "初中", "高中"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
            // Position 2 picks "高中", the third option.
            list.performItemClick(null, 2, 2)
            runner.settle(quiet = 300)
            // The word-count field is left empty, so its value is "".
            assertEquals(listOf("我的老师", "高中", ""), form.values())
            assertEquals("高中", grade.text.toString())
            // Taps random fill 20 times and keeps the values after each tap. The title and the
            // empty field must stay as they are.
            val picked = (1..20).map { form.findViewById<View>(R.id.tv_random).performClick(); form.values() }
            runner.settle(quiet = 300)
            assertTrue(picked.all { it[0] == "我的老师" && it[1] in listOf("小学", "初中", "高中") && it[2] == "" })
            // More than one grade across the 20 fills shows that the pick varies.
            assertTrue(picked.map { it[1] }.toSet().size > 1)
            // After settling, the field shows the grade the adapter holds.
            assertEquals(form.values()[1], grade.text.toString())
        }
    }

    @Test
    fun theTemplateIsKeptPerTool() {
        AppRunner().use { runner ->
            var form = runner.launchReturning().open("作文助手")
            runner.click("添加模板")
            form.findViewById<EditText>(R.id.tv_content_dialog_template_edit).setText("开头引用一句名言")
            // Tapping the dialog's blur view saves the text, after which the button reads "修改模板".
            form.findViewById<View>(R.id.blurview_dialog_template_edit).performClick()
            assertTrue(runner.texts().contains("修改模板"))
            // Finishing and reopening the same tool shows the saved template again.
            form.finish()
            form = runner.settle().open("作文助手")
            runner.click("修改模板")
            assertEquals("开头引用一句名言", form.findViewById<EditText>(R.id.tv_content_dialog_template_edit).text.toString())
            form.finish()
            // A different tool starts without a template.
            runner.settle().open("诗歌创作")
            assertTrue(runner.texts().contains("添加模板"))
        }
    }
}

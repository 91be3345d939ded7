package com.fenvivel.base.util

import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StringUtilTest {
    @Test
    fun everyRegexMatchGetsAColouredSpanThatCallsTheListener() {
        val tv = TextView(RuntimeEnvironment.getApplication())
        val text = "[示例问题] 你好 [示例问题] 再见"
        var clicks = 0
        StringUtil.setCustomKeyWordClickSpan(
            tv, text,
            StringUtil.KeyWordClick("\\[示例问题\\]", false, 0xFF37C885.toInt()) { clicks++ }
        )
        val spanned = tv.text as Spanned
        val spans = spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .sortedBy { spanned.getSpanStart(it) }
        assertEquals(listOf(0, 10), spans.map { spanned.getSpanStart(it) })
        assertEquals(listOf(6, 16), spans.map { spanned.getSpanEnd(it) })
        spans.forEach { it.onClick(tv) }
        assertEquals(2, clicks)
        val paint = TextPaint()
        spans[0].updateDrawState(paint)
        assertEquals(0xFF37C885.toInt(), paint.color)
        assertFalse(paint.isUnderlineText)
        assertEquals(text, tv.text.toString())
        assertTrue(tv.movementMethod is LinkMovementMethod)
    }
}

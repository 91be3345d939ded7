/*
 * Robolectric tests of the chat panel on the works form: a generated work streams in, is spoken,
 * can be adjusted, stopped, copied, shared and rewritten, and is limited by free uses. The
 * top-level helpers reach the form, the chat fragment (found by tag), its private list and its
 * canSend method through reflection. The shared MediaEngine records what the works' speech player
 * plays, and answered waits on both the chat and the engine. generate clears that record, so each
 * test reads only what was played since its last generate.
 */
package com.fenvivel.aichat.ui.works

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.helper.SpeakVoiceManager
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.aichat.ui.chat.ChatMsgShareActivity
import com.fenvivel.aichat.ui.chat.ChatMsgShareFragment
import com.fenvivel.aichat.ui.chat.ChatMsgView
import com.fenvivel.aichat.ui.chat.EditInputFragment
import com.fenvivel.aichat.ui.my.OpenVipActivity
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.bean.ChatMsgData
import com.fenvivel.base.bean.ChatType
import com.fenvivel.base.util.ClipboardUtils
import com.fenvivel.testing.AppRunner
import com.fenvivel.testing.MediaEngine
import com.fenvivel.testing.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * Casts the top activity to the form. This fails if any other screen is on top.
 */
private fun AppRunner.form() = top as WorkCreateActivity

/**
 * The chat lives as a fragment tagged "WorkChatFragment" on the form.
 */
private fun AppRunner.chat() = form().supportFragmentManager.findFragmentByTag("WorkChatFragment") as WorkChatFragment

private fun AppRunner.rv() = chat().requireView().findViewById<RecyclerView>(R.id.rv_chat)

/** The messages of the chat list, scrolled off or not. */
private fun AppRunner.messages() = chat().field<List<ChatMsgData>>("chatMsgDataList").map { it.msg }

/**
 * Reads a private field of the fragment through reflection. The unchecked cast is only tested
 * where the value is used.
 */
private fun <T> WorkChatFragment.field(name: String): T =
    WorkChatFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

/**
 * Calls the fragment's private canSend, which tells whether the input can take another message.
 */
private fun AppRunner.canSend() =
    WorkChatFragment::class.java.getDeclaredMethod("canSend").apply { isAccessible = true }.invoke(chat()) as Boolean

/** Opens the essay tool with a title and taps generate. */
private fun AppRunner.generate(launch: Boolean = true) = apply {
    // Clearing first means played holds only this generation's sounds. In the mute test, the
    // second generate leaves played as [1f].
    played.clear()
    // With launch false, the test is already on the tools tab and only opens the tool.
    if (launch) launchReturning().click("创意工具")
    click("作文助手")
    val rv = form().findViewById<RecyclerView>(R.id.rv_work_create)
    // The first row of the form holds the title field, so the helper fills it in before tapping
    // generate.
    rv.getChildAt(0).findViewById<EditText>(R.id.edit_content).setText("我的老师")
    form().findViewById<View>(R.id.tv_generate).performClick()
}

/** Texts of the streaming rows the chat list shows (joined from the pieces as they arrived), collected from now on. */
private fun AppRunner.streamed(): List<String> {
    val views = mutableListOf<ChatMsgView>()
    // The observer must be registered before the stream starts, because only changes seen after
    // registration are collected.
    rv().adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // On each change the current streaming view is read. It is added only if it is not the
            // same object as the last one added, so a single stream gives one entry and a later
            // stream adds another.
            chat().field<ChatMsgView?>("chatMsgView")?.let { if (views.lastOrNull() !== it) views += it }
        }
    })
    // The list is live: size and items are read from views at each access, so it grows as new
    // streams arrive.
    return object : AbstractList<String>() {
        override val size get() = views.size
        // Joins the view's pieces at read time. Until its stream ends, an item can still grow.
        override fun get(index: Int) = views[index].data.joinToString("")
    }
}

/** Taps the control [id] of the last row showing [text]. */
private fun AppRunner.tap(text: String, id: Int) = apply {
    (0 until rv().childCount).map { rv().getChildAt(it) }
        .last { it.findViewById<TextView>(R.id.tv_msg)?.text?.toString() == text }
        .findViewById<View>(id).performClick()
}

/** Types [text] into the input bar and taps send. */
private fun AppRunner.type(text: String) = apply {
    // The input bar is a child fragment of the chat, tagged "editInputFragment".
    val v = (chat().childFragmentManager.findFragmentByTag("editInputFragment") as EditInputFragment).requireView()
    v.findViewById<EditText>(R.id.edit_msg).setText(text)
    v.findViewById<View>(R.id.tv_send).performClick()
}

/** The device's media engine for the works' speech player: each sound lasts a second. */
private val engine = MediaEngine(1000, SpeakVoiceManager.workChat)

/** Sources the speech player started, with the volume it had. */
private val played = engine.played

/**
 * The engine drives the wait, so time can move for the player while the condition is polled.
 */
private fun AppRunner.until(what: String, done: () -> Boolean) = apply { engine.until(what, done) }

/** Waits until the work is shown and every work has been spoken, and another can be asked for. */
private fun AppRunner.answered() = until("the answer") {
    // The answer is done when input can be sent, one sound has been played per AI-type message,
    // and the player is idle. In the first test the list holds the work and the tip, and
    // played.size is 1.
    canSend() && played.size == chat().field<List<ChatMsgData>>("chatMsgDataList").count { it.type == ChatType.AI } &&
        !SpeakVoiceManager.workChat.isPlaying()
}

/**
 * The expected work for the title "我的老师" as the stub server streams it.
 */
private const val WORK = "《作文助手》\n作文题目：我的老师\n围绕“我的老师”，先点明主题，再分段展开细节，最后总结全文，兼顾以上1项要求。"
/**
 * The tip row that follows each finished work.
 */
private const val TIP = "您可继续通过输入框发送消息让我调整答案，或者要求我进行更详尽的解答。"

private fun clip() = ClipboardUtils.getText(RuntimeEnvironment.getApplication()).toString()

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class WorkChatFragmentTest {

    @Test
    fun theWorkStreamsIntoThePanelAndIsSpoken() {
        AppRunner().use { runner ->
            val streamed = runner.generate().streamed()
            runner.answered()
            assertEquals(View.VISIBLE, runner.view<View>(R.id.ll_chat).visibility)
            assertEquals(listOf(WORK, TIP), runner.messages())
            assertEquals(listOf(WORK), streamed)
            // Only the generation calls are kept. The first is the free-use check, and the second
            // is the streamed generator.
            val log = runner.server.log.filter { it.contains("/jjjapi/gen") || it.contains("/jjjapi/checkgen") }
            assertTrue(log[0].startsWith("POST /jjjapi/checkgenorator -> 200 code 200"))
            assertTrue(log[1].startsWith("POST /jjjapi/generator -> 200 streamed"))
            assertEquals(1, played.size)
            // The sound comes from the stub server's /files/tts/ path.
            assertTrue(played[0].first.startsWith(runner.server.baseUrl() + "/files/tts/"))
        }
    }

    @Test
    fun aFollowUpFromTheInputBarAdjustsTheWork() {
        AppRunner().use { runner ->
            runner.generate().answered().type("字数再少一些").answered()
            val adjusted = "$WORK\n按你的补充“字数再少一些”，已调整上文。"
            assertEquals(listOf(WORK, TIP, "字数再少一些", adjusted, TIP), runner.messages())
            assertTrue(runner.server.log.filter { it.contains("/jjjapi/checkgen") }.size == 2)
        }
    }

    @Test
    fun mutedTheWorkIsPlayedSilentlyAndAFormOpenedAgainPlaysAloud() {
        AppRunner().use { runner ->
            engine.player.setVolume(1f, 1f) // a device plays at full volume until muted
            runner.generate().answered().click("静音")
            assertTrue(runner.texts().contains("播放"))
            runner.type("字数再少一些").answered()
            // The first answer played at 1 and the one after muting played at 0.
            assertEquals(listOf(1f, 0f), played.map { it.second })
            runner.view<View>(R.id.iv_back).performClick()
            // The back arrow closes the form. The quiet settle lets it finish before the tool is
            // reopened from the tools tab, so generate is told not to relaunch.
            runner.settle(quiet = 300).generate(launch = false).answered()
            assertTrue(runner.texts().contains("静音"))
            // The reopened form is no longer muted: its single play is at 1.
            assertEquals(listOf(1f), played.map { it.second })
        }
    }

    @Test
    fun stopEndsTheStreamAndKeepsNoPartOfTheWork() {
        AppRunner().use { runner ->
            runner.generate().answered()
            // Closing the chat hides it, as the next check shows after settling.
            runner.view<View>(R.id.iv_close_chat).performClick()
            runner.settle(quiet = 300)
            assertEquals(View.INVISIBLE, runner.view<View>(R.id.ll_chat).visibility)
            // stop is tapped as soon as the second work starts to show
            runner.rv().adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    // Once a stream row exists, stop is tapped from inside the list update. The
                    // observer stays registered, so it taps on any later change as well.
                    if (runner.chat().field<ChatMsgView?>("chatMsgView") != null) runner.view<View>(R.id.ll_stop).performClick()
                }
            })
            val streamed = runner.streamed()
            runner.view<View>(R.id.tv_generate).performClick()
            // The wait needs a collected stream and the input ready again. It then settles so the
            // stop has taken effect.
            runner.until("the stop") { streamed.isNotEmpty() && runner.canSend() }.settle(quiet = 300)
            // The single streamed text must be a proper prefix of WORK: cut off, but not empty of
            // progress.
            assertTrue(WORK.startsWith(streamed.single()) && streamed.single() != WORK)
            // The cut-off work is not kept. After the first work, the list holds only the reply
            // text shown after the stop.
            assertEquals(listOf(WORK, "抱歉，您的问题超出了我的知识范围。"), runner.messages())
            // Nothing more is played for the stopped work.
            assertEquals(1, played.size)
        }
    }

    @Test
    fun theWorkIsCopiedAndSharedFromItsRow() {
        AppRunner().use { runner ->
            runner.generate().answered().tap(WORK, R.id.iv_copy)
            // Copying puts exactly the row's text on the clipboard.
            assertEquals(WORK, clip())
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
            runner.tap(WORK, R.id.iv_share).settle()
            val share = runner.top as ChatMsgShareActivity
            assertEquals(listOf(WORK), share.data.map { it.msg })
            // turned, the screen is built again from its intent
            val again = runner.activities.last().recreate().get() as ChatMsgShareActivity
            assertEquals(listOf(WORK), again.data.map { it.msg })
            assertEquals(1, again.supportFragmentManager.fragments.count { it is ChatMsgShareFragment })
        }
    }

    @Test
    fun selectedMessagesAreCopiedAndShared() {
        AppRunner().use { runner ->
            runner.generate().answered().tap(WORK, R.id.iv_more)
            // Choosing more enters selection mode, which hides the input bar.
            assertEquals(View.VISIBLE, runner.view<View>(R.id.ll_select_msg).visibility)
            assertEquals(View.GONE, runner.view<View>(R.id.cl_edit_input_root).visibility)
            // The tip is checked before the work, yet the copy below lists the work first. The
            // order follows the list, not the order of the taps, and each message ends with a
            // newline.
            runner.settle(quiet = 300).tap(TIP, R.id.check_msg).tap(WORK, R.id.check_msg).click("复制")
            assertEquals("$WORK\n$TIP\n", clip())
            assertEquals("复制完成", ShadowToast.getTextOfLatestToast())
            runner.click("分享")
            assertEquals(listOf(WORK, TIP), (runner.top as ChatMsgShareActivity).data.map { it.msg })
        }
    }

    @Test
    fun expandAndRewriteAskForAnotherWork() {
        AppRunner().use { runner ->
            runner.generate().answered().tap(WORK, R.id.iv_expand).answered()
            val expanded = "$WORK\n按你的补充“展开说说”，已调整上文。"
            assertEquals(listOf(WORK, TIP, "展开说说", expanded, TIP), runner.messages())
            // Rewrite is tapped on the expanded row. It asks again with the same text, so the
            // expanded work and the tip appear a second time.
            runner.tap(expanded, R.id.iv_refresh).answered()
            assertEquals(listOf(WORK, TIP, "展开说说", expanded, TIP, expanded, TIP), runner.messages())
        }
    }

    @Test
    fun rewritingTheWorkNeedsAFreeUse() {
        AppRunner().use { runner ->
            runner.generate().answered()
            // Calls the free-use check until the stub server answers false, so every free use is
            // spent before the rewrite.
            while (await { ChatApiHelper.checkGenorator(UserInfoHelper.getToken(), it) }) Unit
            runner.tap(WORK, R.id.iv_refresh).settle()
            assertEquals("免费次数已用完", ShadowToast.getTextOfLatestToast())
            // A refused rewrite leaves the messages as they were.
            assertEquals(listOf(WORK, TIP), runner.messages())
        }
    }

    @Test
    fun outOfFreeUsesTheTipLeadsToTheVipPage() {
        AppRunner().use { runner ->
            runner.launchReturning()
            // Spends each of the stub server's free generations, and each call must succeed,
            // before the form is opened.
            repeat(StubServer.FREE_GENERATIONS) { assertTrue(await { ChatApiHelper.checkGenorator(UserInfoHelper.getToken(), it) }) }
            runner.click("创意工具").click("作文助手").click("开始生成")
            assertEquals("免费次数已用完", ShadowToast.getTextOfLatestToast())
            // With no free use left the chat panel stays hidden, and the tip links to the VIP
            // page.
            assertEquals(View.INVISIBLE, runner.view<View>(R.id.ll_chat).visibility)
            runner.click("立即前往开通会员！")
            assertTrue(runner.top is OpenVipActivity)
        }
    }
}

/*
 * Robolectric tests drive the chat tab of the running app through AppRunner, which runs it against
 * runner.server and exposes that server's log. The helpers reach the chat through fragment tags:
 * ChatAiFragment in the top activity, then its child chat and input fragments, then the chat's
 * RecyclerView. They look these up again on each call, so they follow a rebuilt screen. A
 * top-level MediaEngine wraps the chat's speech player and records what it plays in played. That
 * list outlives each test, so a test clears it before checking what one action spoke. Waits go
 * through until: answered first waits for sending to be possible while speech plays, then for the
 * speech to stop.
 */
package com.fenvivel.aichat.ui.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.activity.MainActivity
import com.fenvivel.aichat.adaper.ChatMsgAdapter
import com.fenvivel.aichat.helper.AvatarHelper
import com.fenvivel.aichat.helper.ChatMsgHelper
import com.fenvivel.aichat.helper.SpeakVoiceManager
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.aichat.ui.my.OpenVipActivity
import com.fenvivel.aichat.ui.works.WorkFragment
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.bean.ChatType
import com.fenvivel.base.bean.createTipChat
import com.fenvivel.base.util.ClipboardUtils
import com.fenvivel.base.util.dp2px
import com.fenvivel.testing.AppRunner
import com.fenvivel.testing.MediaEngine
import com.fenvivel.testing.await
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.time.Duration

/** A phone's screen: the chat list sits below a 300 dp toolbar. */
private const val PHONE = "w360dp-h760dp"

/**
 * Casts the top activity, so it fails when the top screen is not a FragmentActivity or holds no
 * fragment tagged ChatAiFragment; the chat, input and list helpers all start from it.
 */
private fun AppRunner.chatAi() =
    (top as FragmentActivity).supportFragmentManager.findFragmentByTag("ChatAiFragment") as ChatAiFragment

private fun AppRunner.chat() = chatAi().childFragmentManager.findFragmentByTag("chatFragment") as ChatFragment

private fun AppRunner.input() = chatAi().childFragmentManager.findFragmentByTag("editInputFragment") as EditInputFragment

/**
 * The list is looked up in the chat fragment's current view each time, so after the activities are
 * rebuilt it returns the new list.
 */
private fun AppRunner.rv() = chat().requireView().findViewById<RecyclerView>(R.id.rv_chat)

/** The texts the chat list shows. */
private fun AppRunner.messages() = texts(rv())

/** The last row of the chat list that shows [text]. */
private fun AppRunner.row(text: String): View = (0 until rv().childCount).map { rv().getChildAt(it) }
    .last { it.findViewById<TextView>(R.id.tv_msg)?.text?.toString() == text }

/** The messages the chat list holds. */
private fun AppRunner.list() = (rv().adapter as ChatMsgAdapter).data.map { it.msg }

/** Types [text] and taps send (the button the keyboard brings up). */
private fun AppRunner.type(text: String) = apply {
    // The field and the send button belong to the input fragment, not the chat fragment, so both
    // are found through input().
    val v = input().requireView()
    v.findViewById<EditText>(R.id.edit_msg).setText(text)
    // The click sends whatever the field now holds; apply returns the runner so that settle, until
    // or answered can be chained.
    v.findViewById<View>(R.id.tv_send).performClick()
}

/** The device's media engine for the chat's speech player: every sound lasts three seconds. */
private val engine = MediaEngine(3000, SpeakVoiceManager.chat)

/** The sources the speech player started, in order. */
private val played = engine.played

/**
 * Delegates to the shared engine with a label for the condition and returns the runner, so waits
 * chain in order, each one after the previous is met.
 */
private fun AppRunner.until(what: String, done: () -> Boolean) = apply { engine.until(what, done) }

/** Waits until the answer is shown and then spoken. */
private fun AppRunner.answered() = until("the answer") { chat().canSend() && SpeakVoiceManager.chat.isPlaying() }
    .until("its speech") { !SpeakVoiceManager.chat.isPlaying() }

/**
 * Covers sending: typed and spoken messages, how streamed answers become messages and are spoken,
 * and the limit on free talks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class ChatSendTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A refused question is answered without the talk endpoint. A normal one streams through a
     * ChatMsgView into the list and the saved history, and both survive a relaunch that still
     * speaks answers.
     */
    @Test
    fun aTypedMessageStreamsItsAnswerWhichTheHistoryKeeps() {
        AppRunner().use { runner ->
            runner.launchReturning().type("哪里有赌博").settle()
            assertTrue(runner.messages().containsAll(listOf("哪里有赌博", "抱歉，您的问题超出了我的知识范围。")))
            // The server log holds no talk request, so the refusal above was produced without
            // asking the server.
            assertFalse(runner.server.log.any { it.contains("/jjjapi/talk") })
            var streaming: ChatMsgView? = null
            // Registered only after the refused question, so it sees the next answer; onChanged
            // keeps the first non-null chatMsgView it finds, and later notifications cannot
            // replace it.
            runner.rv().adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    streaming = streaming ?: runner.chat().chatMsgView
                }
            })
            // Waits only until sending is possible again, not for the speech, so the list is read
            // as soon as the answer is complete.
            runner.type("今天天气怎么样").until("the answer") { runner.chat().canSend() }
            val answer = runner.list().last()
            // The server's answer quotes the question inside “”, so this prefix ties the answer to
            // the message just typed.
            assertTrue(answer.startsWith("你说的是“今天天气怎么样”"))
            // the streaming row took the waiting row's place, showing the pieces until the answer became a message
            assertEquals(answer, streaming!!.data.joinToString(""))
            // The waiting row's text must be gone from the messages once the answer has replaced
            // it.
            assertFalse(runner.list().contains("正在思考中---"))
            // The history is stored per avatar name; its last two entries must be the question and
            // then the answer.
            assertEquals(listOf("今天天气怎么样", answer), ChatMsgHelper("私人助理").getAllData(app).map { it.msg }.takeLast(2))
            // Closing every activity and launching again rebuilds the chat, which reloads its rows
            // from the saved history.
            runner.finishAll().launchReturning()
            assertEquals(listOf("今天天气怎么样", answer), runner.list().takeLast(2))
            // the chat still speaks its answers after the screen was rebuilt
            played.clear()
            runner.type("你好").answered()
            // single also checks that exactly one source was played: the answer's speech, streamed
            // from the server's tts path.
            assertTrue(played.single().first.startsWith(runner.server.baseUrl() + "/files/tts/"))
        }
    }

    /**
     * Builds a ChatMsgView by hand on a plain Activity with the pieces 你 and 好; the last
     * constructor callback receives the finished message.
     */
    @Test
    fun anAnswerThatEndsAfterItsPiecesAreShownStillBecomesAMessage() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        var message: String? = null
        val view = ChatMsgView(activity, listOf("你", "好"), {}, {}, { message = it })
        activity.setContentView(view.getCreateView())
        // One second of main-looper time lets the view show its pieces before onComplete arrives,
        // the order the test name describes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.onComplete("你好")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Even with every piece already shown, onComplete must still hand the full text to the
        // callback.
        assertEquals("你好", message)
    }

    /**
     * Speaks a long text while the server holds back its next piece, and expects more than one
     * source to be played once the server answers.
     */
    @Test
    fun aLongAnswerIsSpokenWholeWhenItsNextPieceIsLate() {
        AppRunner().use { runner ->
            val voice = SpeakVoiceManager.chat
            var ready = false
            // The sentence repeated 16 times makes a long text; preSpeak reports through the
            // callback whether it is ready, and realSpeak starts playback later.
            voice.preSpeak(txt = "我想去海边看看日出和日落。".repeat(16)) { ready = it }
            runner.until("the first piece") { ready }
            played.clear()
            // the server answers nothing more until the first piece has been played
            synchronized(runner.server) {
                // Playback starts inside the lock, so when it begins only the piece prepared above
                // is available.
                voice.realSpeak()
                var ticks = 0
                // Because of the &&, ticks only counts once something was played; the wait ends on
                // the 61st check after the first source appeared, holding the lock until then.
                runner.until("the first piece to end") { played.isNotEmpty() && ++ticks > 60 }
            }
            // Leaving the synchronized block lets the server answer again; the wait lasts until
            // the speech stops.
            runner.until("the speech") { !voice.isPlaying() }
            // More than one source means the late piece was still played after the first.
            assertTrue(played.size > 1)
        }
    }

    /**
     * Holding the talk button records speech, which becomes a voice message answered like a typed
     * one; recording needs the audio permission first.
     */
    @Test
    fun aRecordingHeldOnTheTalkButtonIsRecognisedAndSent() {
        AppRunner().use { runner ->
            runner.launchReturning()
            val input = runner.input().requireView()
            input.findViewById<View>(R.id.iv_voice).performClick()
            // Without the permission, the first tap only requests RECORD_AUDIO and leaves the
            // voice panel hidden.
            assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(runner.top).lastRequestedPermission.requestedPermissions.toList())
            assertFalse(input.findViewById<View>(R.id.ll_voice).isShown)
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            // Once the permission is granted, the same tap opens the voice panel.
            input.findViewById<View>(R.id.iv_voice).performClick()
            assertTrue(input.findViewById<View>(R.id.ll_voice).isShown)
            val talk = input.findViewById<View>(R.id.ll_talk)
            // Pressing the talk area shows the recording indicator.
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            assertTrue(input.findViewById<View>(R.id.iv_talk_voice).isShown)
            // Real time passes so the recording has a length; the wait below rejects a message
            // whose duration reads 0.0.
            Thread.sleep(1200)
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
            runner.until("the recognised text") { runner.messages().any { it.startsWith("语音消息，时长") && !it.contains("时长0.0") } }.answered()
            val said = runner.messages().first { it.startsWith("语音消息") }
            // The answer quotes the voice message's text, which shows that the recognised text was
            // what was sent.
            assertTrue(runner.messages().last().startsWith("你说的是“$said”"))
            // a gesture the system takes away stops the recording too
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10f, 10f, 0))
            // After ACTION_CANCEL the indicator is hidden, as it is after ACTION_UP.
            assertFalse(input.findViewById<View>(R.id.iv_talk_voice).isShown)
        }
    }

    /**
     * Once the free talks are used up, typing shows a tip instead of sending. Once the generator
     * checks are used up too, sending shows a toast and a dialog that leads to the VIP page.
     */
    @Test
    fun outOfFreeTalksTheTipLeadsToTheToolsAndThenToTheVipPage() {
        AppRunner().use { runner ->
            runner.launchReturning()
            // Each call to checkTalk with the user's token must succeed; repeating it FREE_TALKS
            // times uses up the allowance before the screen sends anything.
            repeat(StubServer.FREE_TALKS) { assertTrue(await { ChatApiHelper.checkTalk(UserInfoHelper.getToken(), it) }) }
            runner.type("你好").settle()
            assertTrue(runner.texts().contains("\u60a8\u7684\u514d\u8d39\u5bf9\u8bdd\u804a\u5929\u6b21\u6570\u5df2\u7528\u5b8c\uff0c\u53ef\u524d\u5f80\u4f53\u9a8c\u521b\u610f\u5de5\u5177\uff01"))
            // The refused message is not added to the list.
            assertFalse(runner.messages().contains("你好"))
            runner.click("\u7acb\u5373\u524d\u5f80\uff01")
            val main = runner.top as MainActivity
            // The tip's button switches MainActivity to its works tab, whose WorkFragment is then
            // not hidden.
            assertFalse(main.supportFragmentManager.fragments.single { it is WorkFragment }.isHidden)
            runner.click("对话聊天")
            // Calls checkGenorator until it returns false, however many calls that takes, so the
            // generator allowance is spent as well.
            while (await { ChatApiHelper.checkGenorator(UserInfoHelper.getToken(), it) }) Unit
            runner.type("你好").settle()
            // Now a send is answered with this toast and a dialog whose tv_2pay button starts
            // OpenVipActivity.
            assertEquals("免费次数已用完", ShadowToast.getTextOfLatestToast())
            runner.dialog!!.findViewById<View>(R.id.tv_2pay).performClick()
            assertEquals(OpenVipActivity::class.java.name, shadowOf(runner.top).nextStartedActivity.component!!.className)
        }
    }
}

/**
 * Covers actions on messages already shown: row buttons, multi-selection, the toolbar's mute and
 * clear buttons, sharing, and tip rows in selection mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class ChatActionsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun clip() = ClipboardUtils.getText(app).toString()

    /**
     * Clicks the view with id inside the last laid-out row that shows the text, so only rows
     * currently on screen can be tapped.
     */
    private fun AppRunner.tap(row: String, id: Int) = apply { row(row).findViewById<View>(id).performClick() }

    /**
     * Clicks a view of ChatAiFragment itself, such as a toolbar button.
     */
    private fun AppRunner.tap(id: Int) = apply { chatAi().requireView().findViewById<View>(id).performClick() }

    /**
     * One long answer goes through every action in turn, and each step depends on the ones before
     * it: copy, speak, regenerate, expand, select and copy, mute and unmute, then clear.
     */
    @Test
    fun theLastAnswerIsRegeneratedExpandedCopiedSelectedSpokenAndCleared() {
        AppRunner().use { runner ->
            val long = "我想去海边看看日出和日落。".repeat(16)
            runner.launchReturning().type(long).answered()
            val first = runner.list().last()
            runner.tap(first, R.id.iv_copy)
            assertEquals(first, clip())
            // The copy button puts the whole answer on the clipboard and confirms with this toast.
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
            played.clear()
            // The wait needs played to be non-empty before it can accept an idle player, so it
            // cannot pass before the speech starts.
            runner.tap(first, R.id.iv_voice).until("the speech") { played.isNotEmpty() && !SpeakVoiceManager.chat.isPlaying() }
            assertTrue(played[0].first.startsWith(runner.server.baseUrl() + "/files/tts/"))
            // After drop(1), exactly one source remains: a file in cacheDir/voiceDownload that
            // follows the first source, streamed from the tts path. Comparing whole lists checks
            // both the count and the folder.
            assertEquals(listOf(File(app.cacheDir, "voiceDownload").path), played.drop(1).map { File(it.first).parent })

            runner.tap(first, R.id.iv_refresh).answered()
            val again = runner.list().last()
            // Regenerating sends the question again, so the last four messages are the question,
            // the first answer, the question and the new answer.
            assertEquals(listOf(long, first, long, again), runner.list().takeLast(4))
            runner.tap(again, R.id.iv_expand).answered()
            val expanded = runner.list().last()
            // Expanding sends 展开说说 as a new question, and its answer quotes it.
            assertEquals("展开说说", runner.list().takeLast(2).first())
            assertTrue(expanded.startsWith("你说的是“展开说说”"))

            // The more button puts the list into selection mode, where each row shows its
            // check_msg box.
            runner.tap(expanded, R.id.iv_more).settle()
            runner.tap("展开说说", R.id.check_msg).tap(expanded, R.id.check_msg)
            runner.chat().requireView().findViewById<View>(R.id.tv_select_msg_copy).performClick()
            // Selected messages are copied in list order, each followed by a newline: 展开说说 and \n,
            // then the answer and \n.
            assertEquals("展开说说\n$expanded\n", clip())
            runner.chat().requireView().findViewById<View>(R.id.tv_select_msg_cancel).performClick()

            runner.tap(R.id.iv_chat_toolbar_voice_enable).settle()
            // The toggle mutes by setting the player's volume to 0, and its label then offers 播放;
            // the second tap restores volume 1 and the label 静音.
            assertEquals(0f, shadowOf(engine.player).leftVolume)
            assertTrue(runner.texts().contains("播放"))
            runner.tap(R.id.iv_chat_toolbar_voice_enable).settle()
            assertEquals(1f, shadowOf(engine.player).leftVolume)
            assertTrue(runner.texts().contains("静音"))

            runner.tap(R.id.iv_chat_clear).settle()
            // Clearing leaves only the avatar's jieshao and defaultQuestion in the list and
            // empties the saved history.
            assertEquals(listOf(AvatarHelper.getAvatar().jieshao, AvatarHelper.getAvatar().defaultQuestion), runner.list())
            assertEquals(emptyList<Any>(), ChatMsgHelper("私人助理").getAllData(app))
        }
    }

    /**
     * Two selected messages are shared. The share screen draws them with the avatar's name and a
     * code image, and each share button sends the same cached PNG through the app's file provider.
     */
    @Test
    fun chosenMessagesAreDrawnWithTheAvatarAndACodeAndSharedAsAnImage() {
        AppRunner().use { runner ->
            runner.launchReturning().type("你好").answered()
            val answer = runner.list().last()
            runner.tap(answer, R.id.iv_more).settle()
            runner.tap("你好", R.id.check_msg).tap(answer, R.id.check_msg)
            runner.chat().requireView().findViewById<View>(R.id.tv_select_msg_share).performClick()
            val share = runner.settle().top as ChatMsgShareActivity
            assertTrue(runner.texts().containsAll(listOf("私人助理", "你好", answer)))
            // The code image's bitmap is 66 dp wide, converted with the share screen's display
            // metrics.
            assertEquals(66.dp2px(share), (share.findViewById<ImageView>(R.id.iv_code).drawable as BitmapDrawable).bitmap.width)
            // Each pair is a share button and the package its intent must target.
            for ((id, target) in listOf(R.id.ll_qq to "com.tencent.mobileqq", R.id.ll_wx to "com.tencent.mm")) {
                share.findViewById<View>(id).performClick()
                val sent = shadowOf(share).nextStartedActivity
                assertEquals(listOf(Intent.ACTION_SEND, target, "image/*"), listOf(sent.action, sent.`package`, sent.type))
                val uri = sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
                // The stream points at share/share.png under the TalkiFileProvider authority,
                // which is built from the package name.
                assertEquals("content://${app.packageName}.TalkiFileProvider/share/share.png", uri.toString())
                val png = File(app.cacheDir, "share.png").readBytes()
                assertTrue(BitmapFactory.decodeByteArray(png, 0, png.size).width > 0)
                // The file must decode as an image, and the provider must serve exactly its bytes.
                assertArrayEquals(png, app.contentResolver.openInputStream(uri)!!.readBytes())
            }
        }
    }

    /**
     * A holder bound to a tip row sets its checkbox from that row's own isSelect, so a reused
     * holder does not keep the previous row's state.
     */
    @Test
    fun aTipRowShowsItsOwnSelection() {
        val adapter = ChatMsgAdapter(mutableListOf(createTipChat("甲"), createTipChat("乙").apply { isSelect = true }), app)
        adapter.isSelect = true
        val holder = adapter.onCreateViewHolder(FrameLayout(app), ChatType.Tip.value)
        val box = holder.itemView.findViewById<CheckBox>(R.id.check_msg)
        // Binding the selected row at position 1 checks the box; binding the same holder to
        // position 0 afterwards clears it.
        adapter.onBindViewHolder(holder, 1)
        assertTrue(box.isChecked)
        adapter.onBindViewHolder(holder, 0)
        assertFalse(box.isChecked)
    }
}

/**
 * Covers the avatar grid: the avatar video's clips follow playback and speech, switching avatars
 * resets the chat, and permanent avatars need a permanent membership.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class ChatAvatarTest {
    /**
     * A shadow of the avatar's VideoView, used to read the URI it plays and to call its completion
     * listener.
     */
    private fun AppRunner.video() = shadowOf(chatAi().requireView().findViewById<VideoView>(R.id.videoView_avatar))

    /** The grid's entry for the avatar [name]. */
    private fun AppRunner.avatar(name: String): View {
        val grid = chatAi().requireView().findViewById<RecyclerView>(R.id.rv_custom_avatar)
        // Only entries laid out as children of the grid are searched; single fails if no entry, or
        // more than one, shows the name.
        return (0 until grid.childCount).map { grid.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tv_avName).text == name }
    }

    @Test
    fun theGridSwitchesTheAvatarWithItsHistoryAndItsClipsAndKeepsPermanentOnesForVips() {
        AppRunner().use { runner ->
            runner.launchReturning()
            val own = AvatarHelper.getAvatar().video!!
            runner.until("the start clip") { runner.video().videoURIString == own.startUri }
            // Calling the completion listener by hand stands for the start clip ending; the idle
            // clip djUri must follow.
            runner.video().onCompletionListener.onCompletion(null)
            assertEquals(own.djUri, runner.video().videoURIString)
            // While the answer is spoken the view plays rsUri, and once the speech stops it
            // returns to djUri.
            runner.type("你好").until("the speaking clip") { runner.video().videoURIString == own.rsUri }
                .until("the idle clip") { !SpeakVoiceManager.chat.isPlaying() && runner.video().videoURIString == own.djUri }

            runner.chatAi().requireView().findViewById<View>(R.id.iv_chat_toolbar_change_avtar).performClick()
            runner.settle().click("营销达人")
            assertEquals("营销达人", runner.view<TextView>(R.id.tv_chat_robot_name).text)
            // Switching resets the list to the new avatar's jieshao and defaultQuestion.
            assertEquals(listOf(AvatarHelper.getAvatar().jieshao, AvatarHelper.getAvatar().defaultQuestion), runner.list())
            runner.until("its start clip") { runner.video().videoURIString == AvatarHelper.getAvatar().video!!.startUri }

            runner.chatAi().requireView().findViewById<View>(R.id.iv_chat_toolbar_change_avtar).performClick()
            runner.settle().click("私人助理-小倩")
            assertTrue(runner.texts().contains("该人像为永久会员独享，请开通永久会员后享受该功能!"))
            runner.dialog!!.findViewById<View>(R.id.tv_2pay).performClick()
            assertEquals(OpenVipActivity::class.java.name, shadowOf(runner.top).nextStartedActivity.component!!.className)
            // Refusing leaves the current avatar unchanged.
            assertEquals("营销达人", AvatarHelper.getAvatar().name)

            // Orders plan 3 with the user's token and keeps the order number, the second value the
            // callback passes.
            val order = await<Pair<Boolean, String?>> { done -> ChatApiHelper.chatOrder(3, UserInfoHelper.getToken()) { ok, no -> done(ok to no) } }.second!!
            runner.server.paidOrders.add(order)
            // Pausing and resuming the last activity runs its resume path; the membership is
            // awaited after that.
            runner.activities.last().pause().resume()
            runner.until("the permanent membership") { UserInfoHelper.yongjiuVip() }
            // leaving at once, while the avatar's intro still runs, closes the screen cleanly
            runner.avatar("私人助理-小倩").performClick()
            assertEquals("私人助理-小倩", runner.view<TextView>(R.id.tv_chat_robot_name).text)
            runner.finishAll()
            // Five seconds of main-looper time run any callbacks the closed screen left behind; an
            // exception in one of them fails the test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        }
    }
}

/*
 * Robolectric tests of the custom avatar list and its form, run through AppRunner against
 * runner.server. The list lives in CustomAvatarFragment and starts with an add cell; tapping a
 * cell opens CustomAvatarActivity, which saves, edits or deletes user avatars through
 * AvatarHelper. Creating needs a permanent membership, which permanentVip buys by ordering plan 3,
 * marking the order paid on the server and refreshing user info. The runner does not resume the
 * screen below a closed one, so tests call resumeTop after each save or delete. stored reads the
 * avatars back from a fresh store, as a new process would.
 */
package com.fenvivel.aichat.ui.customAvatar

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.activity.MainActivity
import com.fenvivel.aichat.bean.AvatarData
import com.fenvivel.aichat.ui.chat.ChatAiFragment
import com.fenvivel.aichat.helper.AvatarHelper
import com.fenvivel.aichat.helper.AvatarSrcHelper
import com.fenvivel.aichat.helper.ChatMsgMapHelper
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.aichat.ui.my.OpenVipActivity
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.bean.createUserChat
import com.fenvivel.base.dataProvide.MySetSPDB
import com.fenvivel.base.util.SPUtil
import com.fenvivel.testing.AppRunner
import com.fenvivel.testing.waitFor
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CustomAvatarActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a user avatar whose name and u2ta are both the given name, so the form shows that
     * name in edit_U2Ta.
     */
    private fun avatar(key: String, name: String) = AvatarData(key, "a", name, isUser = true, u2ta = name, videoKey = "a_user")

    /** Orders the permanent plan (chooseType 3) as the signed-in user and marks it paid, as only a test may. */
    private fun AppRunner.permanentVip(): AppRunner {
        // The callback sets the order number; waitFor polls until it is set.
        var no: String? = null
        ChatApiHelper.chatOrder(3, UserInfoHelper.getToken()) { _, n -> no = n }
        waitFor("the order") { no != null }
        server.paidOrders.add(no!!)
        // Refreshing user info from the server is what lets yongjiuVip turn true after the
        // payment.
        UserInfoHelper.requestUserInfo()
        waitFor("permanent VIP") { UserInfoHelper.yongjiuVip() }
        return settle()
    }

    /** The host resumes the screen below when the one on top closes; AppRunner leaves that to the test. */
    private fun AppRunner.resumeTop() = apply { activities.last().pause().resume(); settle() }

    /**
     * Settles after the click, so the next step sees the screen the click led to.
     */
    private fun AppRunner.tap(id: Int) = apply { view<View>(id).performClick(); settle() }

    /**
     * Sets the text only, without settling.
     */
    private fun AppRunner.type(id: Int, text: String) = view<TextView>(id).setText(text)

    /**
     * Expects the top activity to hold exactly one CustomAvatarFragment; single fails otherwise.
     */
    private fun AppRunner.list(): RecyclerView = (top as FragmentActivity).supportFragmentManager.fragments
        .single { it is CustomAvatarFragment }.requireView().findViewById(R.id.rv_custom_avatar)

    private fun AppRunner.listed() = texts(list())

    /** Taps [name] in the list and starts the form with its extras marshalled, as the system does between screens. */
    private fun AppRunner.openMarshalled(name: String) = apply {
        // Clicks the ll_item of the only list row whose texts include the name.
        list().children.single { texts(it).contains(name) }.findViewById<View>(R.id.ll_item).performClick()
        val parcel = Parcel.obtain()
        // Writing the started intent into a parcel and reading it back from position 0 sends its
        // extras through the same marshalling as a real screen change, so an avatar that does not
        // survive the trip fails here.
        shadowOf(top).nextStartedActivity.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        start(Intent.CREATOR.createFromParcel(parcel))
        parcel.recycle()
        settle()
    }

    /** What a new process reads back, as AvatarHelper's store does on its first use. */
    private fun stored() = object : MySetSPDB<AvatarData>("avatarDataDB", "user", object : TypeToken<List<AvatarData>>() {}.type, 200) {
        // Two stored avatars count as the same when their keyName matches.
        override fun isEquals(a: AvatarData, b: AvatarData) = a.keyName == b.keyName
    }.getData(app)

    /**
     * The add cell comes first, followed by the user avatars' names in order; it opens an empty
     * form with the delete button invisible and no voice chosen.
     */
    @Test
    fun theListStartsWithTheAddCellWhichOpensAnEmptyForm() {
        AppRunner().use { r ->
            r.launchReturning().click("自定义人像")
            assertEquals(listOf("自定义") + AvatarHelper.getUserAvatar().map { it.name }, r.listed())
            r.click("自定义")
            assertEquals(CustomAvatarActivity::class.java, r.top.javaClass)
            assertEquals(View.INVISIBLE, r.view<View>(R.id.iv_delete).visibility)
            assertEquals("添加音频", r.view<TextView>(R.id.spinner_voice).text.toString())
        }
    }

    @Test
    fun withoutPermanentVipTheIconTheVoiceAndSavingLeadToTheVipPage() {
        AppRunner().use { r ->
            r.launchReturning().click("自定义人像").click("自定义")
            r.type(R.id.edit_U2Ta, "同学")
            // Each of the three actions shows the same tip; dismissing the dialog between them
            // lets each action be checked on its own.
            for (open in listOf({ r.tap(R.id.iv_chat_robot_avatar) }, { r.click("添加音频") }, { r.click("生成人像") })) {
                open()
                assertTrue(r.texts().contains("生成AI人像功能为永久会员独享，请开通永久会员后享受该功能!"))
                r.dialog!!.dismiss()
            }
            r.click("生成人像")
            // Paying from the tip starts OpenVipActivity, and nothing named 同学 is saved.
            r.dialog!!.findViewById<View>(R.id.tv_2pay).performClick()
            assertEquals(OpenVipActivity::class.java.name, shadowOf(r.top).nextStartedActivity.component!!.className)
            assertTrue(AvatarHelper.getUserAvatar().none { it.name == "同学" })
        }
    }

    @Test
    fun aPermanentVipCreatesAnAvatarWithTheChosenIconAndVoice() {
        AppRunner().use { r ->
            r.launchReturning().permanentVip().click("自定义人像").click("自定义")
            r.tap(R.id.iv_chat_robot_avatar)
            // Picks the first icon in the dialog's list, so its key is the first entry of
            // AvatarSrcHelper.getIcons().
            r.dialog!!.findViewById<RecyclerView>(R.id.rv_dialog).getChildAt(0).performClick()
            r.settle().click("添加音频").click("女声二")
            r.type(R.id.edit_U2Ta, "老师")
            r.type(R.id.edit_career, "医生")
            // Saving closes the form; resumeTop then shows MainActivity with the new avatar last
            // in the list.
            r.click("生成人像").resumeTop()
            assertEquals("已生成", ShadowToast.getTextOfLatestToast())
            assertEquals(MainActivity::class.java, r.top.javaClass)
            assertEquals("老师", r.listed().last())
            val icon = AvatarSrcHelper.getIcons()[0].first
            with(AvatarHelper.getUserAvatar().single { it.name == "老师" }) {
                // The video key is the icon key plus "_user", and choosing 女声二 stores the voice
                // name XiaoyiNeural.
                assertEquals(listOf(icon, icon + "_user", "XiaoyiNeural", "医生"), listOf(iconUrlKey, videoKey, voiceName, career))
            }
        }
    }

    @Test
    fun editingTheSelectedAvatarKeepsItsKeyAndSelectionWithTheNewValues() {
        AppRunner().use { r ->
            r.launchReturning().permanentVip()
            AvatarHelper.addUserAvatar(avatar("user_2", "朋友"))
            // The avatar is selected before the form opens, so the test can check that saving
            // keeps the selection.
            AvatarHelper.setAvatar("user_2")
            r.click("自定义人像").openMarshalled("朋友")
            assertEquals("朋友", r.view<TextView>(R.id.edit_U2Ta).text.toString())
            // An existing avatar opens with its values filled in and the delete button visible.
            assertEquals(View.VISIBLE, r.view<View>(R.id.iv_delete).visibility)
            r.type(R.id.edit_U2Ta, "好友")
            r.click("生成人像").resumeTop()
            assertTrue(r.listed().contains("好友") && !r.listed().contains("朋友"))
            // The store holds the new name under the same key, user_2, and the current avatar is
            // still selected.
            assertEquals("好友", stored().single { it.keyName == "user_2" }.name)
            assertEquals("好友" to true, AvatarHelper.getAvatar().let { it.name to it.isSelect })
        }
    }

    /**
     * Deleting the avatar in use is refused and leaves the form open. After switching to 私人助理, the
     * delete succeeds and removes the avatar from the list, from the store and from its chat
     * history.
     */
    @Test
    fun theSelectedAvatarIsNotDeletedAndADeletedOneTakesItsChatHistory() {
        AppRunner().use { r ->
            r.launchReturning()
            AvatarHelper.addUserAvatar(avatar("user_3", "邻居"))
            AvatarHelper.setAvatar("user_3")
            // Saves one message in user_3's history so the test can see the delete clear it.
            ChatMsgMapHelper.getChatMsgHelper("user_3").add(app, createUserChat("你好"))
            r.click("自定义人像").click("邻居").tap(R.id.iv_delete)
            assertEquals("删除失败,人像正在使用", ShadowToast.getTextOfLatestToast())
            assertEquals(CustomAvatarActivity::class.java, r.top.javaClass)
            r.tap(R.id.iv_back).resumeTop()
            AvatarHelper.setAvatar("私人助理")
            r.click("邻居").tap(R.id.iv_delete).resumeTop()
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
            assertFalse(r.listed().contains("邻居"))
            assertTrue(stored().none { it.keyName == "user_3" })
            // The history lives in the SharedPreferences file ChatMsgHelper_user_3, which must be
            // empty after the delete.
            assertTrue(app.getSharedPreferences("ChatMsgHelper_user_3", 0).all.isEmpty())
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aSavedAvatarIsOfferedInTheChatGridAndKeptForTheNextStart() {
        AppRunner().use { r ->
            r.launchReturning()
            val colleague = avatar("user_4", "同事")
            AvatarHelper.addUserAvatar(colleague)
            // Goes back to the chat tab and opens the avatar grid with iv_qh_avtar.
            r.click("自定义人像").click("对话聊天").tap(R.id.iv_qh_avtar)
            val grid = (r.top as FragmentActivity).supportFragmentManager.fragments.single { it is ChatAiFragment }
                .requireView().findViewById<RecyclerView>(R.id.rv_custom_avatar)
            // Scrolls to the last position so the new avatar's entry is laid out before it is
            // clicked.
            grid.scrollToPosition(grid.adapter!!.itemCount - 1)
            r.settle().click("同事")
            assertEquals("同事", AvatarHelper.getAvatar().name)
            // The chat grid offers no add cell.
            assertFalse(r.texts().contains("自定义"))
            assertEquals(colleague, stored().single { it.keyName == "user_4" })
            // The choice is saved by key, under name in the AvatarHelper preferences.
            assertEquals("user_4", SPUtil.getInstance("AvatarHelper").get(app, "name", ""))
        }
    }
}

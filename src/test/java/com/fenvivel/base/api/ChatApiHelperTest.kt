package com.fenvivel.base.api

import com.fenvivel.base.bean.SendMsgBean
import com.fenvivel.base.http.HttpUtil
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The app's own server calls, answered by the local stand-in that the setting points them at. */
@RunWith(RobolectricTestRunner::class)
class ChatApiHelperTest {
    private lateinit var server: StubServer
    private lateinit var token: String

    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val f = CompletableFuture<T>()
        call { f.complete(it) }
        return f.get(15, TimeUnit.SECONDS)
    }

    private fun <A, B> await2(call: ((A, B) -> Unit) -> Unit): Pair<A, B> = await { done -> call { a, b -> done(a to b) } }

    @Before
    fun setUp() {
        server = StubServer.start()
        System.setProperty(HttpUtil.SERVER_PROPERTY, server.baseUrl())
        token = await2<Boolean, com.fenvivel.base.bean.LoginBean?> { ChatApiHelper.login("device-1", "YYB", it) }.second!!.authorization
    }

    @After
    fun tearDown() {
        System.clearProperty(HttpUtil.SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun aSignedDeviceLogsInAndGetsItsUser() {
        val user = await2 { ChatApiHelper.getUserInfo(token, cb = it) }
        assertTrue(user.first)
        assertEquals("普通用户", user.second!!.userGrade)
        assertTrue(user.second!!.userAvatar!!.startsWith(server.baseUrl()))
        // the sign is checked: the same device with a forged body is refused
        val forged = HttpUtil.getInstance().doSync(
            Request.Builder().url("https://talk.service.example/device-login")
                .post(okhttp3.RequestBody.create(null, """{"deviceId":"device-1","sign":"x","sourcePlatform":"YYB"}""")).build()
        ).body!!.string()
        assertFalse(forged.contains("\"code\":200"))
    }

    @Test
    fun phoneAndWechatBindingHandOutNewTokens() {
        assertFalse(await { ChatApiHelper.checkPhone(token, it) })
        assertFalse(await { ChatApiHelper.sendCode(token, "123", it) })
        assertTrue(await { ChatApiHelper.sendCode(token, "13800000000", it) })
        val code = server.log.last { it.startsWith("SMS to 13800000000") }.substringAfterLast(' ')
        assertFalse(await2 { ChatApiHelper.codeBindPhone(token, "13800000000", "000000".takeIf { it != code } ?: "111111", it) }.first)
        val bound = await2 { ChatApiHelper.codeBindPhone(token, "13800000000", code, it) }
        assertTrue(bound.first)
        assertTrue(await { ChatApiHelper.checkPhone(bound.second!!.authorization, it) })
        assertTrue(await2 { ChatApiHelper.bindPhone(token, "one-time-token", it) }.first)
        assertFalse(await2 { ChatApiHelper.bindPhone(token, "one-time-token", it) }.first)
        assertNotNull(await2 { ChatApiHelper.bindWx(token, "wx-code", it) }.second!!.authorization)
    }

    @Test
    fun freeUsesRunOutForAUserWhoIsNotVip() {
        repeat(StubServer.FREE_TALKS) { assertTrue(await { ChatApiHelper.checkTalk(token, it) }) }
        assertFalse(await { ChatApiHelper.checkTalk(token, it) })
        repeat(StubServer.FREE_GENERATIONS) { assertTrue(await { ChatApiHelper.checkGenorator(token, it) }) }
        assertFalse(await { ChatApiHelper.checkGenorator(token, it) })
    }

    @Test
    fun ordersStayUnpaidAndCodesAreRefused() {
        val order = await2 { ChatApiHelper.chatOrder(0, token, it) }.second!!
        assertFalse(await { ChatApiHelper.checkOrderStatus(token, order, it) })
        val pay = await2 { ChatApiHelper.aliPay(order, token, it) }
        assertTrue(pay.second!!.startsWith(server.baseUrl() + "/pay/gateway"))
        assertEquals(false, await2 { ChatApiHelper.chatOldUser(token, it) }.second)
        assertEquals("兑换码无效", await { ChatApiHelper.convertCdk(token, "ANY-CODE", it) })
        server.paidOrders.add(order)
        assertTrue(await { ChatApiHelper.checkOrderStatus(token, order, it) })
        assertEquals("会员用户", await2 { ChatApiHelper.getUserInfo(token, cb = it) }.second!!.userGrade)
    }

    @Test
    fun theChatStreamsItsAnswerAndEndsWhenTheServerCloses() {
        val pieces = mutableListOf<String>()
        val closed = await<Boolean> { done ->
            ChatSSEHelper.sendMsg(token, listOf(SendMsgBean.createUser("你好")), {}, { _, _, _ -> }, done, { _, data -> pieces.add(data) })
        }
        assertTrue(closed)
        assertTrue(pieces.size > 1)
        assertTrue(pieces.joinToString("").contains("你好"))
        val filtered = await<Boolean> { done ->
            ChatSSEHelper.generatorChatDetail(token, "101", listOf(SendMsgBean.createUser("主题:赌博")), {}, { _, _, _ -> }, {}, { _, _ -> }, { done(true) })
        }
        assertTrue(filtered)
        val refused = await<Boolean> { done -> ChatSSEHelper.sendMsg("bad", listOf(SendMsgBean.createUser("hi")), {}, { _, _, _ -> }, done, { _, _ -> }) }
        assertFalse(refused)
    }

    @Test
    fun speechAndImagesAreMadeFromTheInput() {
        assertTrue(await2 { ChatApiHelper.getTxt2Voice("MichelleNeural", "Hello there", "English", it) }.first)
        assertTrue(server.log.any { it.startsWith("GET /aiwav/entts -> 200") })
        val voice = await2 { ChatApiHelper.getTxt2Voice(txt = "今天天气很好", cb = it) }.second!!
        val wav = File.createTempFile("voice", ".wav").apply { writeBytes(java.net.URL(voice).readBytes()) }
        val text = await2 { ChatApiHelper.getVoice2Txt(wav, it) }
        assertTrue(text.first)
        assertTrue(text.second!!.contains("秒"))
        assertTrue(await { ChatApiHelper.createImg(token, "一只猫", it) }!!.endsWith(".png"))
        assertNull(await { ChatApiHelper.createImg(token, " ", it) })
    }

    @Test
    fun toolsWordsAndTheUpdateConfigComeFromTheDataFiles() {
        val lists = await2 { ChatApiHelper.chatList(it) }.second!!
        val tool = lists.first()!!.list.first()
        assertTrue(await2 { ChatApiHelper.chatDetail(tool.id.toInt(), it) }.second!!.isNotEmpty())
        assertFalse(await2 { ChatApiHelper.chatDetail(-1, it) }.first)
        assertTrue(await { ChatApiHelper.forbidden(it) }!!.isNotEmpty())
        val config = await { ChatApiHelper.getUpdateConfig("https://app.example/api/AppSetUp?flag=x", it) }
        assertNotNull(config!!.patch["6"])
        assertTrue(await { ChatApiHelper.downloadEvent("oaid", "aid", "KS_1", it) })
        assertTrue(await { ChatApiHelper.downloadEvent("oaid", "aid", "YYB", it) })
        assertEquals(1, server.downloadEvents.size)
    }
}

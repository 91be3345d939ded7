/*
 * Checks ChatSSEHelper's streaming calls against a local StubServer. setUp points HttpUtil at the
 * server through a system property, then logs in to get the token the stream calls need. tearDown
 * clears the property and stops the server. await turns each call's callback into a blocking
 * result, so the asserts follow the order of the calls.
 */
package com.fenvivel.base.api

import com.fenvivel.base.bean.SendMsgBean
import com.fenvivel.base.http.HttpUtil
import com.fenvivel.testing.await
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The answer streams, answered by the local stand-in that the setting points them at. */
@RunWith(RobolectricTestRunner::class)
class ChatSSEHelperTest {
    private lateinit var server: StubServer
    private lateinit var token: String

    @Before
    fun setUp() {
        server = StubServer.start()
        System.setProperty(HttpUtil.SERVER_PROPERTY, server.baseUrl())
        // The login must come after the property is set so that it reaches this server. The !!
        // fails setup if the login hands back null.
        token = await<com.fenvivel.base.bean.LoginBean?> { done -> ChatApiHelper.login("device-1", "YYB") { _, bean -> done(bean) } }!!.authorization
    }

    @After
    fun tearDown() {
        System.clearProperty(HttpUtil.SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun theChatStreamsItsAnswerAndEndsWhenTheServerCloses() {
        val pieces = mutableListOf<String>()
        // done gets the close flag and pieces gets each data chunk. More than one chunk is
        // expected, and the joined text must echo the sent message.
        val closed = await<Boolean> { done ->
            ChatSSEHelper.sendMsg(token, listOf(SendMsgBean.createUser("你好")), {}, { _, _, _ -> }, done, { _, data -> pieces.add(data) })
        }
        assertTrue(closed)
        assertTrue(pieces.size > 1)
        assertTrue(pieces.joinToString("").contains("你好"))
        // Only the last callback is used here, and this message is expected to trigger it.
        val filtered = await<Boolean> { done ->
            ChatSSEHelper.generatorChatDetail(token, "101", listOf(SendMsgBean.createUser("主题:赌博")), {}, { _, _, _ -> }, {}, { _, _ -> }, { done(true) })
        }
        assertTrue(filtered)
        // An unknown token is expected to end the stream with false.
        val refused = await<Boolean> { done -> ChatSSEHelper.sendMsg("bad", listOf(SendMsgBean.createUser("hi")), {}, { _, _, _ -> }, done, { _, _ -> }) }
        assertFalse(refused)
        // cancel runs at once on the returned handle, so the close flag is then expected to be
        // false.
        val cancelled = await<Boolean> { done -> ChatSSEHelper.sendMsg(token, listOf(SendMsgBean.createUser("你好")), {}, { _, _, _ -> }, done, { _, _ -> }).cancel() }
        assertFalse(cancelled)
    }
}

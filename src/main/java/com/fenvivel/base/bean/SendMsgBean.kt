package com.fenvivel.base.bean

/**
 * One message sent to the chat server, in the same shape as the stream's ResultMsg.
 */
data class SendMsgBean(val role: String, val content: String) {
    companion object {
        @JvmStatic
        fun createUser(content: String) = SendMsgBean("user", content)

        @JvmStatic
        fun createAi(content: String) = SendMsgBean("assistant", content)
    }
}

package com.fenvivel.base.bean

/**
 * Body of the chat stream request.
 */
data class SubmitTalkList(val messages: List<SendMsgBean>)

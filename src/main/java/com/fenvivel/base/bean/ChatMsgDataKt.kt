@file:JvmName("ChatMsgDataKt")

package com.fenvivel.base.bean

/**
 * Type User and action None come from the constructor defaults.
 */
fun createUserChat(msg: String): ChatMsgData {
    return ChatMsgData(msg)
}

/**
 * The type stays User, so only the action separates this from a typed user message.
 */
fun createExpandChat(): ChatMsgData {
    return ChatMsgData("展开说说",action = ChatAction.ExpandDiscussion)
}

fun createAiChat(msg: String): ChatMsgData {
    return ChatMsgData(msg, ChatType.AI)
}


fun createTipChat(msg: String): ChatMsgData {
    return ChatMsgData(msg, ChatType.Tip, action = ChatAction.None)
}

fun createUserInvalidChat(msg: String): ChatMsgData {
    return ChatMsgData(msg, ChatType.UserInvalid, action = ChatAction.None)
}

/**
 * This is the only factory that sets ACTIVITY, and its time is stamped at creation.
 */
fun createWaitChat(): ChatMsgData {
    return ChatMsgData("正在思考中---", ChatType.Wait, action = ChatAction.ACTIVITY)
}


fun createSelfIntroductionChat(txt: String): ChatMsgData {
    return ChatMsgData(txt, ChatType.SelfIntroduction, action = ChatAction.None)
}

fun createDefaultQuestionChat(txt: String): ChatMsgData {
    return ChatMsgData(txt, ChatType.DefaultQuestion, action = ChatAction.None)
}

/*
 * Defines the parcelable chat message and the factory functions that build each kind of message
 * with a preset type and action. The defaults give a User message stamped with the current time
 * and no action. Each factory overrides the text, the type, the action or a mix of these.
 */
package com.fenvivel.base.bean

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatMsgData(
    var msg: String = "",
    var type: ChatType = ChatType.User,
    var time: Long = System.currentTimeMillis(),
    var action: ChatAction = ChatAction.None,
) : Parcelable {

    /**
     * Not written to the parcel, so a recreated message starts with isSelect false.
     */
    @IgnoredOnParcel
    var isSelect = false

    // Equality ignores the action and the selection state.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChatMsgData

        if (msg != other.msg) return false
        if (type != other.type) return false
        if (time != other.time) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal messages also have equal hashes.
     */
    override fun hashCode(): Int {
        var result = msg.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }
}

fun createUserChat(msg: String): ChatMsgData {
    return ChatMsgData(msg)
}

/**
 * Keeps the default User type, so only its action sets it apart from createUserChat messages.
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
 * The only factory that gives ACTIVITY, and it pairs it with the Wait type.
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

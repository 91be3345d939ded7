package com.fenvivel.base.bean

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The time default is read when each instance is built, so two default-built messages seldom
 * compare equal.
 */
@Parcelize
data class ChatMsgData(
    var msg: String = "",
    var type: ChatType = ChatType.User,
    var time: Long = System.currentTimeMillis(),
    var action: ChatAction = ChatAction.None,
) : Parcelable {

    /**
     * This field is outside the constructor, so it is not parceled and a restored copy starts
     * unselected.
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
     * This hash uses the same three fields as equals, so equal messages hash alike.
     */
    override fun hashCode(): Int {
        var result = msg.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }
}

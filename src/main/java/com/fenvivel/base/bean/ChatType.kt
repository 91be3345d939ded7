package com.fenvivel.base.bean

/**
 * The value is the chat row's view type: User..DefaultQuestion match adapter_chat_msg_0..5.
 * 66 and 99 are kept for the adapter's own rows.
 */
enum class ChatType(val value: Int) {
    User(0), AI(1), Tip(2), Wait(3), SelfIntroduction(4), DefaultQuestion(5), UserInvalid(6)
}

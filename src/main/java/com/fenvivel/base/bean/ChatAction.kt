/*
 * Lists the chat actions, each paired with an integer code of 0, 1 or 2.
 */
package com.fenvivel.base.bean

enum class ChatAction(val action: Int) {
    None(0), ACTIVITY(1),ExpandDiscussion(2)
}

/*
 * Pairs a mutable class name with a fixed list of ChatDetailListItem entries.
 */
package com.fenvivel.base.bean

data class ChatDetailList(var className: String, val list: List<ChatDetailListItem>)

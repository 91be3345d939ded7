/*
 * Persists the chat history of one named conversation through a MySetSPDB store whose preferences
 * name includes that name, so each name gets its own file. Only AI and User messages are saved or
 * removed; any other type is silently ignored.
 */
package com.fenvivel.aichat.helper

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.fenvivel.base.bean.ChatMsgData
import com.fenvivel.base.bean.ChatType
import com.fenvivel.base.dataProvide.MySetSPDB

class ChatMsgHelper(val name: String) {
    private val chatDb: MySetSPDB<ChatMsgData>
    init {
        val spName = "ChatMsgHelper_$name"
        val type = object : TypeToken<List<ChatMsgData>>() {}.type
        // Equality for the store is ChatMsgData's equals, so removeItem matches a message by value
        // rather than by reference.
        chatDb = object : MySetSPDB<ChatMsgData>(spName, "ChatMsgData", type, 200) {

            override fun isEquals(t: ChatMsgData?, t2: ChatMsgData?): Boolean {
                return t == t2
            }
        }
    }

    fun add(context: Context, chatMsgData: ChatMsgData) {
        if (chatMsgData.type != ChatType.AI && chatMsgData.type != ChatType.User) {
            return
        }
        // The caller's object itself is changed, so after add its isSelect is false both in
        // storage and in memory.
        chatMsgData.isSelect = false
        chatDb.addItem(context, chatMsgData)
    }

    fun remove(context: Context, chatMsgData: ChatMsgData) {
        if (chatMsgData.type != ChatType.AI && chatMsgData.type != ChatType.User) {
            return
        }
        chatDb.removeItem(context, chatMsgData)
    }

    fun clear(context: Context) {
        chatDb.clearAll(context)
    }

    fun deleteSpFile(context: Context) {
        chatDb.deleteSpFile(context)
    }

    fun getAllData(context: Context): MutableList<ChatMsgData> {
        return chatDb.getData(context)
    }


}

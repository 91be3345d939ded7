/*
 * Caches one ChatMsgHelper per key name so repeated lookups share the same store object; the
 * no-argument overload uses the current avatar's keyName from AvatarHelper.
 */
package com.fenvivel.aichat.helper

object ChatMsgMapHelper {
    private val chatMsgHelperMap: HashMap<String, ChatMsgHelper> = hashMapOf()


    fun getChatMsgHelper(keyName: String): ChatMsgHelper {
        var helper = chatMsgHelperMap[keyName]
        if (helper == null) {
            helper = ChatMsgHelper(keyName)
            chatMsgHelperMap[keyName] = helper
        }
        return helper
    }

    fun getChatMsgHelper(): ChatMsgHelper {
        val avatarKeyName = AvatarHelper.getAvatar().keyName
        return getChatMsgHelper(avatarKeyName)
    }

}

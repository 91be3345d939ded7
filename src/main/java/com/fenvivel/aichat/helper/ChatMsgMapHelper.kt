package com.fenvivel.aichat.helper

/**
 * One ChatMsgHelper is created per key and then reused on later calls.
 */
object ChatMsgMapHelper {
    private val chatMsgHelperMap: HashMap<String, ChatMsgHelper> = hashMapOf()


    fun getChatMsgHelper(keyName: String): ChatMsgHelper {
        var tmp = chatMsgHelperMap[keyName]
        if (tmp == null) {
            tmp = ChatMsgHelper(keyName)
            chatMsgHelperMap[keyName] = tmp
        }
        return tmp
    }

    /**
     * The current avatar's keyName serves as the chat history key.
     */
    fun getChatMsgHelper(): ChatMsgHelper {
        val avatarKeyName = AvatarHelper.getAvatar().keyName
        return getChatMsgHelper(avatarKeyName)
    }

}

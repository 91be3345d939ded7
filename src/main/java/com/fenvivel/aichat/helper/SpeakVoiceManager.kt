/*
 * Holds two separate SpeakVoiceHelper instances for the whole app, one per window, so chat and
 * work voices never share state.
 */
package com.fenvivel.aichat.helper

object SpeakVoiceManager {

    private val chatVoice = SpeakVoiceHelper()

    private val workChatVoice = SpeakVoiceHelper()

    /**
     * 聊天窗口
     */
    val chat: SpeakVoiceHelper get() = chatVoice

    /**
     * 工作窗口
     */
    val workChat: SpeakVoiceHelper get() = workChatVoice

}

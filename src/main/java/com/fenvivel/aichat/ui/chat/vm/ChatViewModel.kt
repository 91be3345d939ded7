/*
 * Drives a chat screen by loading stored messages into LiveData, checking with the server before a
 * message is sent, and streaming a reply over server-sent events. send opens a stream whose chunks
 * are collected into a text buffer and a list that the UI observes through talkDataLiveData. The
 * close callback gives the joined text to the caller and resets all stream state. stopTalk cancels
 * a pending check or the running stream, and requestStopTalk makes later error reports and early
 * chunks be ignored. The speech methods pass text to the shared voice player using the current
 * avatar's voice name.
 */
package com.fenvivel.aichat.ui.chat.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvivel.aichat.helper.AvatarHelper
import com.fenvivel.aichat.helper.ChatMsgMapHelper
import com.fenvivel.aichat.helper.SpeakVoiceManager
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.api.ChatSSEHelper
import com.fenvivel.base.bean.ChatMsgData
import com.fenvivel.base.bean.SendMsgBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import okhttp3.sse.EventSource

class ChatViewModel : ViewModel() {
    val TAG = "ChatViewModel"
    var talkDataLiveData = MutableLiveData<List<String>>()
    var chatMsgListLiveData = MutableLiveData<List<ChatMsgData>>()
    var isTalking = false
    private var checkTalkJob: Job? = null
    private var talkData: StringBuffer? = null
    private var talkDataList: MutableList<String>? = null
    private var requestStopTalk = false
    private var runningEventSource: EventSource? = null

    fun initData(context: Context) {
        refreshChat(context)
    }

    /**
     * Reads all stored messages on the IO dispatcher, so the result is delivered with postValue
     * rather than a direct assignment.
     */
    fun refreshChat(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val allData = ChatMsgMapHelper.getChatMsgHelper().getAllData(context)
            chatMsgListLiveData.postValue(allData)
        }
    }

    /**
     * Sending is allowed only when no check is pending and no stream is open; the close callback
     * of send is what clears isTalking.
     */
    fun canSendMsg(): Boolean {
        return checkTalkJob == null && !isTalking
    }

    fun checkTalk(callback: (Boolean) -> Unit) {
        // A second call while a check is running is ignored, and its callback is never invoked.
        if (checkTalkJob != null) return
        checkTalkJob = viewModelScope.launch(Dispatchers.Main) {
            val checkTalk = checkTalk()
            // The job is cleared before the callback runs, so canSendMsg no longer counts this
            // check inside it.
            checkTalkJob = null
            if (this.isActive) callback(checkTalk)
        }
    }

    /**
     * Turns the callback API into a suspending call; the isActive test avoids resuming a
     * continuation already cancelled by stopTalk.
     */
    private suspend fun checkTalk() = suspendCancellableCoroutine<Boolean> {
        ChatApiHelper.checkTalk(UserInfoHelper.getToken()) { success ->
            if (it.isActive) it.resume(success)
        }
    }

    fun send(
        body: List<SendMsgBean>,
        error: (String) -> Unit,
        callBack: (success: Boolean, content: String?) -> Unit
    ) {
        // Only one stream runs at a time; a call made while talking is dropped silently.
        if (isTalking) return
        isTalking = true
        requestStopTalk = false
        runningEventSource = ChatSSEHelper.sendMsg(
            Authorization = UserInfoHelper.getToken(),
            body = body,
            open = {},
            onError = { call, t, response ->
                if (requestStopTalk) return@sendMsg
                viewModelScope.launch(Dispatchers.Main) {
                    // Failures that follow a user stop are skipped above; any other failure
                    // reports a fixed message on the main thread.
                    error.invoke("请求失败")
                }
            }, close =
            {
                viewModelScope.launch(Dispatchers.Main) {
                    // talkData stays null when no chunk arrived, for example after a stop before
                    // the first chunk, so the caller gets (false, null).
                    if (talkData == null) {
                        callBack.invoke(false, null)
                    } else {
                        callBack.invoke(it, talkData.toString())
                    }
                    // Resetting this state on the main thread lets send and canSendMsg accept the
                    // next message.
                    talkData = null
                    talkDataList = null
                    isTalking = false
                    runningEventSource = null
                    requestStopTalk = false
                }
            },
            { eventSource, data ->
                runningEventSource = eventSource
                // The first chunk creates the buffers and posts the list once; later chunks change
                // that same list in place.
                if (talkData == null) {
                    // A stop requested before the first chunk arrived drops the stream
                    if (requestStopTalk) {
                        runningEventSource?.cancel()
                        return@sendMsg
                    }
                    talkData = StringBuffer()
                    talkDataList = mutableListOf()
                    talkDataLiveData.postValue(talkDataList)
                }
                // Each chunk is added to the joined text and also kept as its own list entry, so
                // chunks "Hel" and "lo" give "Hello" and two entries.
                talkData!!.append(data)
                talkDataList!!.add(data)
            }
        )
    }

    fun stopTalk() {
        checkTalkJob?.cancel()
        checkTalkJob = null
        // The flag is set before cancel so that an error raised by the cancel is not reported.
        if (isTalking) {
            requestStopTalk = true
            runningEventSource?.cancel()
        }
    }

    fun speak(txt: String) {
        AvatarHelper.getAvatar().voiceName.let {
            SpeakVoiceManager.chat.speak(it, txt)
        }
    }

    /**
     * Unlike speak, this does nothing while audio is playing, so it never interrupts current
     * speech.
     */
    fun safeSpeak(txt: String) {
        if (!SpeakVoiceManager.chat.isPlaying()) {
            SpeakVoiceManager.chat.speak(AvatarHelper.getAvatar().voiceName, txt)
        }
    }

    fun stopSpeak() {
        SpeakVoiceManager.chat.onStop()
    }

    /**
     * No job is stored here, so overlapping calls all run and stopTalk cannot cancel them.
     */
    fun checkGenorator(callback: (Boolean) -> Unit) {
            viewModelScope.launch(Dispatchers.Main) {
                val checkTalk = checkGenorator()
                if (this.isActive) {
                    callback(checkTalk)
                }
            }
    }

    private suspend fun checkGenorator() = suspendCancellableCoroutine<Boolean> {
        ChatApiHelper.checkGenorator(UserInfoHelper.getToken()) { success ->
            if (it.isActive) {
                it.resume(success)
            }
        }
    }

    /**
     * Stops any check or stream before releasing the shared voice player.
     */
    fun onDestroy() {
        stopTalk()
        SpeakVoiceManager.chat.onDestroy()
    }
}

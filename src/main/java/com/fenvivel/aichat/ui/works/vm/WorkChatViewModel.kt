/*
 * Runs one streaming chat answer at a time over server-sent events and collects its chunks into a
 * text buffer and a list. The list is published once through talkDataLiveData, and the full text
 * goes to the caller when the stream completes. A separate check job turns a callback-based server
 * query into a suspend call, and canSendMsg stays false while that check or an answer is running.
 * stopTalk sets requestStopTalk before cancelling the stream so the failure path stays silent, and
 * complete resets all per-answer state on the main thread. Text is also forwarded to a shared
 * speech manager.
 */
package com.fenvivel.aichat.ui.works.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvivel.aichat.helper.SpeakVoiceManager
import com.fenvivel.aichat.helper.UserInfoHelper
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.api.ChatSSEHelper
import com.fenvivel.base.bean.SendMsgBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Response
import okhttp3.sse.EventSource
import kotlin.coroutines.resume

class WorkChatViewModel : ViewModel() {

    val TAG = "WorkChatViewModel"

    var talkDataLiveData = MutableLiveData<List<String>>()

    private var checkTalkJob: Job? = null

    private var runningEventSource: EventSource? = null

    // 是否正在回答
    private var isTalking = false

    private var talkData: StringBuffer? = null

    private var talkDataList: MutableList<String>? = null

    private var requestStopTalk = false


    fun canSendMsg(): Boolean {
        return checkTalkJob == null && !isTalking
    }

    fun checkGenorator(callback: (Boolean) -> Unit) {
        if (checkTalkJob != null) {
            return
        }
        // The job is kept so stopTalk can cancel it, and it is cleared before the callback so
        // canSendMsg can turn true again.
        checkTalkJob = viewModelScope.launch(Dispatchers.Main) {
            val alive = checkGenorator()
            checkTalkJob = null
            // If the scope was cancelled, the callback is skipped.
            if (isActive) {
                callback(alive)
            }
        }
    }

    private suspend fun checkGenorator(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            ChatApiHelper.checkGenorator(UserInfoHelper.getToken()) { alive ->
                if (continuation.isActive) {
                    continuation.resume(alive)
                }
            }
        }
    }


    fun generatorChatDetail(
        typeId: String,
        body: List<SendMsgBean>,
        error: (errorStr: String) -> Unit,
        callBack: (success: Boolean, result: String?) -> Unit
    ) {
        // A request made while another answer is streaming is dropped, and neither callback is
        // invoked.
        if (isTalking) {
            return
        }
        requestStopTalk = false
        isTalking = true

        val start = {
            // 暂不做任何处理，等待结果输出
        }
        val failure: (eventSource: EventSource, e: Throwable?, response: Response?) -> Unit =
            { eventSource, e, response ->
                if (!requestStopTalk) {
                    viewModelScope.launch(Dispatchers.Main) {
                        error("请求失败")
                    }
                }
            }
        val complete: (Boolean) -> Unit = { isSuccess ->
            viewModelScope.launch(Dispatchers.Main) {
                // talkData is still null when no chunk arrived, for example when the answer was
                // stopped early, so the caller receives (false, null).
                if (talkData == null) {
                    callBack(false, null)
                } else {
                    callBack(isSuccess, talkData.toString())
                }

                // The reset happens on the main thread after the callback, so a new request is
                // accepted only once the previous result has been delivered.
                talkData = null
                talkDataList = null
                isTalking = false
                requestStopTalk = false
                runningEventSource = null
            }
        }
        val success: (EventSource, result: String) -> Unit = success@{ eventSource, result ->
            runningEventSource = eventSource
            if (talkData == null) {
                // A stop requested before the first chunk cancels the stream, and no buffer is
                // ever created.
                if (requestStopTalk) {
                    runningEventSource?.cancel()
                    return@success
                }
                talkData = StringBuffer()
                talkDataList = mutableListOf()

                // This list instance is posted only once. Later chunks are added to it in place
                // without a new post, so observers see them only by reading the same list again.
                talkDataLiveData.postValue(talkDataList)
            }
            talkData!!.append(result)
            talkDataList!!.add(result)

        }
        val close = {

        }

        runningEventSource = ChatSSEHelper.generatorChatDetail(
            UserInfoHelper.getToken(),
            typeId,
            body,
            start,
            failure,
            complete,
            success,
            close
        )
    }

    // 停止回答结果
    fun stopTalk() {
        checkTalkJob?.cancel()
        checkTalkJob = null
        if (isTalking) {
            // The flag is set before cancelling so the failure callback ignores the error that the
            // cancellation produces.
            requestStopTalk = true
            runningEventSource?.cancel()
        }
    }

    fun speak(txt: String) {
        SpeakVoiceManager.workChat.speak("XiaoyiNeural", txt)
    }


    // 确认不做再播放时防止打断前面的播放内容
    fun safeSpeak(txt: String) {
        val isPlaying = SpeakVoiceManager.workChat.isPlaying()
        // Speech starts only when nothing is playing, so an utterance already in progress is not
        // cut off.
        if (!isPlaying) {
            speak(txt)
        }
    }

    private fun stopSpeak() {
        SpeakVoiceManager.workChat.onStop()
    }

    fun onStop() {
        stopTalk()
        stopSpeak()
    }

    fun onDestroy() {
        stopTalk()
        stopSpeak()
    }
}

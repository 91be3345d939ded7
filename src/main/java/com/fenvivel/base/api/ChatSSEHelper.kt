/*
 * Opens server-sent-event streams over one shared OkHttp client, posting a JSON body and turning
 * each streamed event into plain text for the caller. Both public methods build the request the
 * same way, differing only in the body type and endpoint. Each then attaches an
 * EventSourceListener that maps OkHttp's four callbacks onto the caller's lambdas. An event whose
 * data is exactly the filter marker goes to pingbiciCall; any other event is parsed as a JSON
 * array of ResultMsg, and its non-null content values are joined in order and passed to onEvent. A
 * normal end reports close(true), and a failure reports onError and then close(false).
 */
package com.fenvivel.base.api

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvivel.base.bean.GeneratorSendBean
import com.fenvivel.base.bean.ResultMsg
import com.fenvivel.base.bean.SendMsgBean
import com.fenvivel.base.bean.SubmitTalkList
import com.fenvivel.base.http.HttpUtil
import com.fenvivel.base.util.tryCatch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

object ChatSSEHelper {

    val TAG = "ChatSSEHelper"
    /**
     * The client runs HttpUtil.SERVER_INTERCEPTOR before the logging interceptor. Because this is
     * a var, replacing it only affects streams started afterwards, since each call builds its
     * factory from the current value.
     */
    var okHttpClient = OkHttpClient.Builder()
        .addInterceptor(HttpUtil.SERVER_INTERCEPTOR)
        .addInterceptor(HttpLoggingInterceptor())
        .build()

    /**
     * One instance serves both request-body serialization and the parsing of every event in both
     * methods.
     */
    var gson = Gson()

    /**
     * Starts one streaming POST and returns its EventSource at once. All callbacks run later on an
     * OkHttp background thread, not the main thread.
     */
    fun sendMsg(
        Authorization: String,
        body: List<SendMsgBean>,
        open: () -> Unit,
        onError: (EventSource, Throwable?, Response?) -> Unit,
        close: (Boolean) -> Unit,
        onEvent: (EventSource, String) -> Unit,
        pingbiciCall: (() -> Unit) = {}

    ): EventSource {
        // The message list is wrapped in SubmitTalkList, so the posted body is a JSON object
        // holding the list rather than a bare array.
        val submitTalk = SubmitTalkList(body)
        val json = gson.toJson(submitTalk)
        val mediaType = "application/json".toMediaTypeOrNull()
        val requestBody = json.toRequestBody(mediaType)
        val url = "https://chat-backend.example/jjjapi/talk"
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", Authorization)
            .addHeader("content-type", "application/json")
            .post(requestBody)
            .build()
        // The EventSource from newEventSource is returned, so a caller can cancel the stream before
        // any event arrives.
        val factory = EventSources.createFactory(okHttpClient)

        // Each call creates a fresh listener that captures that call's lambdas, so two streams
        // started together keep separate callbacks.
        val eventSourceListener: EventSourceListener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                Log.d(TAG, "onOpen: $response")
                open.invoke()
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                Log.d(TAG, "onEvent: id=${id} type=${type} data=${data}")

                // {"code":3} signals that the content was blocked by the word filter
                if (data == "{\"code\":3}") {
                    pingbiciCall.invoke()
                    return
                }
                // The marker check above uses exact string equality, so the same JSON with extra
                // whitespace falls through to parsing here. If parsing throws, onEvent is not
                // reached for this event.
                tryCatch {
                    val resultMsgList =
                        gson.fromJson<List<ResultMsg>>(
                            data,
                            object : TypeToken<List<ResultMsg>>() {}.type
                        )
                    // For data whose elements carry content "Hel", null and "lo", the null is
                    // skipped and onEvent receives "Hello"; an empty array yields "".
                    val resultSb = StringBuffer()

                    resultMsgList.forEach { it ->
                        if (it.content != null) {
                            resultSb.append(it.content)
                        }
                    }

                    onEvent.invoke(eventSource, resultSb.toString())
                }
            }

            override fun onClosed(eventSource: EventSource) {
                Log.d(TAG, "onClosed: ")
                // Reached when the server ends the stream normally; true tells the caller the
                // stream finished without an error.
                close.invoke(true)
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                // onError runs before close(false), so a caller can record the error before it
                // handles the close. Both t and response may be null, for example when no HTTP
                // response was received.
                onError.invoke(eventSource, t, response)
                close.invoke(false)
                Log.d(TAG, "使用事件源时出现异常... [响应：{}]...${response?.toString()}")
            }
        }
        //开始请求，返回EventSource对象
        return factory.newEventSource(request, eventSourceListener)
    }

    /**
     * Streams a generator request using the same listener behaviour as sendMsg, but the body also
     * carries typeId and is posted to a different endpoint.
     */
    fun generatorChatDetail(
        Authorization: String,
        typeId: String,
        body: List<SendMsgBean>,
        open: () -> Unit,
        onError: (EventSource, Throwable?, Response?) -> Unit,
        close: (Boolean) -> Unit,
        onEvent: (EventSource, String) -> Unit,
        pingbiciCall: (() -> Unit) = {}
    ): EventSource {
        // GeneratorSendBean holds typeId alongside the messages; the rest of the request is built
        // exactly as in sendMsg.
        val submitTalk = GeneratorSendBean(typeId, body)
        val json = gson.toJson(submitTalk)
        val mediaType = "application/json".toMediaTypeOrNull()
        val requestBody = json.toRequestBody(mediaType)
        val url = "https://chat-backend.example/jjjapi/generator"
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", Authorization)
            .addHeader("content-type", "application/json")
            .post(requestBody)
            .build()
        val factory = EventSources.createFactory(okHttpClient)

        val eventSourceListener: EventSourceListener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                Log.d(TAG, "onOpen: $response")
                open.invoke()
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                Log.d(TAG, "onEvent: id=${id} type=${type} data=${data}")

                // {"code":3} signals that the content was blocked by the word filter
                if (data == "{\"code\":3}") {
                    pingbiciCall.invoke()
                    return
                }
                // This follows the same exact-match marker rule and parse path as sendMsg, so a
                // parse failure also skips onEvent for this event.
                tryCatch {
                    val resultMsgList =
                        gson.fromJson<List<ResultMsg>>(
                            data,
                            object : TypeToken<List<ResultMsg>>() {}.type
                        )
                    val resultSb = StringBuffer()

                    resultMsgList.forEach { it ->
                        if (it.content != null) {
                            resultSb.append(it.content)
                        }
                    }

                    onEvent.invoke(eventSource, resultSb.toString())
                }
            }

            override fun onClosed(eventSource: EventSource) {
                Log.d(TAG, "onClosed: ")
                // true marks a normal end, matching sendMsg.
                close.invoke(true)
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                onError.invoke(eventSource, t, response)
                close.invoke(false)
                Log.d(TAG, "使用事件源时出现异常... [响应：{}]...${response?.toString()}")
                // This listener also logs the response body object, which is null when no response
                // arrived.
                Log.d(TAG, "使用事件源时出现异常... [响应：{}]... response.body()=${response?.body}")
            }
        }
        //开始请求，返回EventSource对象
        return factory.newEventSource(request, eventSourceListener)
    }
}

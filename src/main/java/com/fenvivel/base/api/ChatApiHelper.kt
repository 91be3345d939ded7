/*
 * Wraps the app's backend HTTP endpoints as callback-style functions on one shared object. Each
 * public function builds an OkHttp Request and hands it to HttpUtil's doAsync. The request is
 * usually a JSON body made by serializing a small HashMap with the shared Gson instance, plus an
 * Authorization header when the caller supplies one. The reply is usually decoded as an HttpData
 * envelope, and for most functions a code of 200 is the only success. Earlier functions inline
 * that callback logic themselves, while later ones delegate to four private inline helpers that
 * differ only in what they pass back. In most functions a network error and an unparseable body
 * both collapse to false or null, so callers cannot tell them apart.
 */
package com.fenvivel.base.api

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvivel.base.bean.Bidden
import com.fenvivel.base.bean.ChatDetail
import com.fenvivel.base.bean.ChatDetailList
import com.fenvivel.base.bean.HttpData
import com.fenvivel.base.bean.LoginBean
import com.fenvivel.base.bean.PayUrl
import com.fenvivel.base.bean.UpdateBean
import com.fenvivel.base.bean.UserData
import com.fenvivel.base.http.HttpUtil
import com.fenvivel.base.util.MD5Utils
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object ChatApiHelper {
    val TAG = "ChatApiHelper"


    /**
     * Every request body and reply in this object goes through this one instance. Because it is a
     * var, assigning a new Gson changes serialization and parsing for all later calls. Gson
     * instances can be shared across threads.
     */
    var gson = Gson()

    /**
     * Passes back only whether the reply parsed as an HttpData envelope with code 200; data and
     * msg are dropped. A network failure, a null or empty body (Gson returns null for both),
     * malformed JSON and any other code all give false. With crossinline, cb is copied into the
     * anonymous Callback and runs from there, not from the calling frame.
     */
    private inline fun requestHttpDataScuessCode(request: Request, crossinline cb: (Boolean) -> Unit) {
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false)
            }

            override fun onResponse(call: Call, response: Response) {
                val httpData: HttpData<Any>? = try {
                    // The body can be read only once, so it is consumed here directly by Gson. A
                    // missing body yields null before parsing even starts.
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<Any>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                cb(httpData?.code == 200)
            }
        })
    }

    /**
     * Passes back the success flag together with the decoded data. Because T is reified, the
     * TypeToken captures the concrete type, such as List<Bidden?>, so Gson builds typed objects
     * rather than generic maps. The data is passed even when code is not 200, so callers that
     * ignore the flag can receive a payload from a failed reply.
     */
    private inline fun <reified T> requestHttpData(request: Request, crossinline cb: (Boolean, T?) -> Unit) {
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false, null)
            }

            override fun onResponse(call: Call, response: Response) {
                var fromJson: HttpData<T>? = null
                // Parsing is wrapped in a lambda that assigns the captured var, so the try below
                // can catch a parse failure and report it separately.
                val parse = {
                    fromJson = gson.fromJson(response.body?.string(), object : TypeToken<HttpData<T>>() {}.type)
                }
                try {
                    parse()
                } catch (e: Exception) {
                    cb(false, null)
                    // This return stops the final line from also calling cb. Without it, each bad
                    // reply would be reported twice.
                    return
                }
                val httpData = fromJson
                // For example, {"code":500,"data":"x"} gives cb(false, "x"), and {"code":200}
                // gives cb(true, null).
                cb(httpData?.code == 200, httpData?.data)
            }
        })
    }

    /**
     * Passes back text only and does not check the code. On a network failure it passes the
     * exception message, and on any reply it passes the envelope's msg. When neither exists it
     * passes an empty string, so the caller must judge success from the text alone.
     */
    private inline fun requestHttpDataGetMsg(request: Request, crossinline cb: (String) -> Unit) {
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(e.message ?: "")
            }

            override fun onResponse(call: Call, response: Response) {
                val httpData: HttpData<Any>? = try {
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<Any>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                cb(httpData?.msg ?: "")
            }
        })
    }

    /**
     * Passes back the flag, data and msg together. On a network failure msg is the exception
     * message, which can itself be null. On a parse failure all three are false, null and null.
     */
    private inline fun <reified T> requestHttpDataMsg(request: Request, crossinline cb: (Boolean, T?, String?) -> Unit) {
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false, null, e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                val httpData: HttpData<T>? = try {
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<T>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                cb(httpData?.code == 200, httpData?.data, httpData?.msg)
            }
        })
    }

    // 游客登陆
    fun login(
        deviceId: String,
        channel: String,
        cb: (Boolean, LoginBean?) -> Unit
    ) {
        // sourcePlatform is filled from the caller's channel string as is, with no mapping, unlike
        // downloadEvent.
        val map = hashMapOf<String, String>()
        map["sourcePlatform"] = channel
        map["deviceId"] = deviceId
        // The sign depends only on deviceId and a fixed suffix, so the same device always sends
        // the same sign. The !! throws a NullPointerException on the calling thread if stringToMD5
        // returns null, and then no request is sent.
        val sign = MD5Utils.stringToMD5(deviceId + "SIGN_SALT")
        map["sign"] = sign!!

        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())


        // Unlike the later account calls, this request carries no Authorization header, only a
        // fixed user-agent.
        val request = Request.Builder()
            .url("https://talk.service.example/device-login")
            .header("user-agent", "android")
            .post(body)
            .build()
        // Same pattern as requestHttpData, written out inline. A network error or a parse error
        // gives cb(false, null); otherwise cb gets code == 200 and the LoginBean.
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false, null)
            }

            override fun onResponse(call: Call, response: Response) {
                val httpData: HttpData<LoginBean>? = try {
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<LoginBean>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                cb(httpData?.code == 200, httpData?.data)
            }
        })
    }

    //绑定手机号
    fun bindPhone(
        authorization: String,
        phoneToken: String,
        cb: (Boolean, LoginBean?) -> Unit
    ) {
        // The body holds only the phone token, and the caller's identity travels in the
        // Authorization header.
        val map = hashMapOf<String, String>()
        map["phoneToken"] = phoneToken

        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())


        val request = Request.Builder()
            .url("https://talk.service.example/bind-phone")
            .addHeader("Authorization", authorization)
            .post(body)
            .build()
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false, null)
            }

            override fun onResponse(call: Call, response: Response) {
                val httpData: HttpData<LoginBean>? = try {
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<LoginBean>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                cb(httpData?.code == 200, httpData?.data)
            }
        })
    }

    // 获取用户信息
    fun getUserInfo(
        authorization: String,errorCall: (IOException) -> Unit = {},
        cb: (Boolean, UserData?) -> Unit
    ) {
        // The body is empty but still typed as JSON, and the request is sent as a POST.
        val body = "".toRequestBody("application/json".toMediaTypeOrNull())
        val request = Request.Builder()
            .url("https://gen.service.example/jjjapi/userInfo")
            .addHeader("Authorization", authorization)
            .post(body)
            .build()
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Network failures go only to errorCall, and cb is not invoked. With the default
                // no-op errorCall, a caller waiting on cb hears nothing at all after an
                // IOException.
                errorCall(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val httpData: HttpData<UserData>? = try {
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<UserData>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                // A reply that cannot be parsed still reaches cb, as (false, null), not errorCall.
                cb(httpData?.code == 200, httpData?.data)
            }
        })
    }

    //微信绑定
    fun bindWx(
        authorization: String,
        code: String,
        cb: (Boolean, LoginBean?) -> Unit
    ) {
        val map = hashMapOf<String, String>()
        // The body carries only the authorization code; the result is decoded as a LoginBean, like
        // the other bind calls.
        map["code"] = code

        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url("https://talk.service.example/bind-wx")
            .addHeader("Authorization", authorization)
            .post(body)
            .build()
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false, null)
            }

            override fun onResponse(call: Call, response: Response) {
                val httpData: HttpData<LoginBean>? = try {
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<LoginBean>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                cb(httpData?.code == 200, httpData?.data)
            }
        })
    }

    //手机号验证码接口
    fun sendCode(
        authorization: String,
        phoneNum: String,
        cb: (Boolean) -> Unit
    ) {
        val map = hashMapOf<String, String>()
        // Only success is reported; any msg the server returns for a refused number is discarded.
        map["phone"] = phoneNum

        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url("https://talk.service.example/send-code")
            .addHeader("Authorization", authorization)
            .post(body)
            .build()
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false)
            }

            override fun onResponse(call: Call, response: Response) {
                val httpData: HttpData<Any>? = try {
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<Any>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                cb(httpData?.code == 200)
            }
        })
    }

    //手机号验证登陆
    fun codeBindPhone(
        authorization: String,
        phoneNum: String,
        code: String,
        cb: (Boolean, LoginBean?) -> Unit
    ) {
        val map = hashMapOf<String, String>()
        map["phone"] = phoneNum
        // The phone must match the one used in sendCode for the code to be meaningful. Both values
        // are sent as strings.
        map["code"] = code

        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url("https://talk.service.example/code-bind-phone")
            .addHeader("Authorization", authorization)
            .post(body)
            .build()
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false, null)
            }

            override fun onResponse(call: Call, response: Response) {
                val httpData: HttpData<LoginBean>? = try {
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<LoginBean>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                cb(httpData?.code == 200, httpData?.data)
            }
        })
    }

    //激活事件上报
    fun downloadEvent(
        oaid: String,
        androidid: String,
        channel: String,
        cb: (Boolean) -> Unit
    ) {
        // Maps the raw channel to a platform name. Only an exact tag or the tag followed by an
        // underscore matches. For example, "DY" and "DY_07" map to the first name, "KS_2" maps to
        // the second, and "DYX" matches neither.
        val platform = when {
            channel == "DY" || channel.startsWith("DY_") -> "douyin"
            channel == "KS" || channel.startsWith("KS_") -> "kuaishou"
            else -> {
                // For unrecognised channels no request is made, and cb(true) runs immediately on
                // the caller's thread rather than later from HttpUtil.
                cb.invoke(true)
                return
            }
        }
        val map = hashMapOf<String, String>()
        map["oaid"] = oaid
        map["androidid"] = androidid
        // The server receives the mapped platform name, not the raw channel. For example, "DY" and
        // "DY_07" are sent identically.
        map["channel"] = platform

        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url("https://talk.service.example/download-event")
            .post(body)
            .build()
        // This request sends no Authorization header.
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false)
            }

            override fun onResponse(call: Call, response: Response) {
                val httpData: HttpData<Any>? = try {
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<Any>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                cb(httpData?.code == 200)
            }
        })
    }

    /**
     * Fetches from a caller-supplied URL and parses the body straight into UpdateBean, without the
     * HttpData envelope or a code check.
     */
    fun getUpdateConfig(url: String, cb: (UpdateBean?) -> Unit) {

        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(null)
            }

            override fun onResponse(call: Call, response: Response) {
                val updateBean: UpdateBean? = try {
                    // A network failure, an empty body or malformed JSON all give cb(null). A
                    // non-2xx reply whose body still parses yields a populated bean.
                    gson.fromJson(response.body?.string(), UpdateBean::class.java)
                } catch (e: Exception) {
                    null
                }
                cb(updateBean)
            }
        })

    }

    //语音转文字
    fun getVoice2Txt(file: File, cb: (Boolean, String?) -> Unit) {
        // Sends a single multipart form part named "file", carrying the file's own name and an
        // audio/wav type. asRequestBody reads the file only when OkHttp writes the request, so the
        // file must still exist at that point.
        val body = MultipartBody.Builder()
            .addFormDataPart(
                "file", file.name,
                file.asRequestBody("audio/wav".toMediaTypeOrNull())
            )
            .setType(MultipartBody.FORM)
            .build()
        val request = Request.Builder().url("https://gen.service.example/aiwav/asr")
            .post(body)
            .build()

        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false, null)
            }

            override fun onResponse(call: Call, response: Response) {
                val httpData: HttpData<String>? = try {
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<String>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                // On success, data is the recognised text as a plain string.
                cb(httpData?.code == 200, httpData?.data)
            }
        })

    }

    //文字转语音
    fun getTxt2Voice(
        name: String = "XiaoxiaoNeural",
        txt: String,
        language: String = "Chinese",
        cb: (Boolean, String?) -> Unit
    ) {
        //判断中英文
        val url = if (language == "English") {
            "https://gen.service.example/aiwav/entts"
        } else {
            "https://gen.service.example/aiwav/tts"
        }
        // This is a var because the response callback resets it after logging.
        var start = System.currentTimeMillis()
        val request = Request.Builder()
            .url(
                url.toHttpUrl().newBuilder()
                    .addQueryParameter("name", name)
                    .addQueryParameter("txt", txt)
                    .build()
            )
            .get()
            .build()
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false, null)
            }

            override fun onResponse(call: Call, response: Response) {
                // OkHttp calls onResponse once headers arrive, so the logged time covers the round
                // trip up to the headers. It does not include reading and parsing the body below.
                Log.d(TAG, "txt2voice cost: ${System.currentTimeMillis() - start}ms")
                start = System.currentTimeMillis()
                val httpData: HttpData<String>? = try {
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<String>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                // data is passed through as returned; cb gets whatever string the server put in
                // the envelope.
                cb(httpData?.code == 200, httpData?.data)
            }
        })


    }


    //检测是否可以加入会话
    fun checkTalk(authorization: String, cb: (Boolean) -> Unit) {
        // An empty map serializes to "{}", so the server receives an empty JSON object rather than
        // an empty body.
        val map = hashMapOf<String, Any>()
        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        val request = Request.Builder()
            .addHeader("Authorization", authorization)
            .addHeader("Content-Type", "application/json")
            .url("https://gen.service.example/jjjapi/checkTalk")
            .post(body)
            .build()
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false)
            }

            override fun onResponse(call: Call, response: Response) {
                val httpData: HttpData<Any>? = try {
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<Any>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                // Only code 200 counts as allowed. Any other code, a network error or an
                // unreadable body all give false.
                cb(httpData?.code == 200)
            }
        })
    }

    //检查手机号
    fun checkPhone(authorization: String, cb: (Boolean) -> Unit) {
        // Like checkTalk, this posts "{}" and relies on the Authorization header to identify the
        // account.
        val map = hashMapOf<String, Any>()
        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        val request = Request.Builder()
            .addHeader("Authorization", authorization)
            .addHeader("Content-Type", "application/json")
            .url("https://talk.service.example/check-phone")
            .post(body)
            .build()
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false)
            }

            override fun onResponse(call: Call, response: Response) {
                val httpData: HttpData<Any>? = try {
                    gson.fromJson(response.body?.string(), object : TypeToken<HttpData<Any>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                cb(httpData?.code == 200)
            }
        })
    }

    //查看记录
    fun chatList(cb: (Boolean, List<ChatDetailList?>?) -> Unit) {
        // A plain GET with no body or headers.
        val request = Request.Builder().url("https://talk.service.example/chat-list")
            .get()
            .build()
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false, null)
            }

            override fun onResponse(call: Call, response: Response) {
                // The nullable element type lets Gson keep JSON null entries in the list as null,
                // so callers must handle null items as well as a null list.
                val httpData: HttpData<List<ChatDetailList?>>? = try {
                    gson.fromJson(
                        response.body?.string(),
                        object : TypeToken<HttpData<List<ChatDetailList?>>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
                cb(httpData?.code == 200, httpData?.data)
            }
        })
    }

    //查看聊天内容
    fun chatDetail(tid: Int, cb: (Boolean, List<ChatDetail?>?) -> Unit) {
        // The map's value type is Int, so tid serializes as a JSON number, for example {"tid":5},
        // not as a string.
        val map = hashMapOf<String, Int>()
        map["tid"] = tid

        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        val request = Request.Builder().url("https://talk.service.example/chat-detailv2")
            .post(body)
            .build()
        HttpUtil.getInstance().doAsync(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cb(false, null)
            }

            override fun onResponse(call: Call, response: Response) {
                // Decoded as a list of nullable ChatDetail, matching chatList's handling of null
                // entries.
                val httpData: HttpData<List<ChatDetail?>>? = try {
                    gson.fromJson(
                        response.body?.string(),
                        object : TypeToken<HttpData<List<ChatDetail?>>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
                cb(httpData?.code == 200, httpData?.data)
            }
        })
    }

    //检查是否可以生成图片
    fun checkGenorator(authorization: String, cb: (Boolean) -> Unit) {
        // Posts "{}" and reports only the flag; any data in the reply is dropped by the lambda
        // below.
        val map = hashMapOf<String, Any>()
        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .addHeader("Authorization", authorization)
            .addHeader("Content-Type", "application/json")
            .url("https://gen.service.example/jjjapi/checkgenorator")
            .post(body)
            .build()
        requestHttpData<Any>(request) { success, _ -> cb(success) }
    }

    //创建订单
    fun chatOrder(number: Int, authorization: String, cb: (Boolean, String?) -> Unit) {
        // The number goes out as the JSON number chooseType. With a value of 3, the body is
        // {"chooseType":3}.
        val map = hashMapOf<String, Int>()
        map["chooseType"] = number
        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .addHeader("Authorization", authorization)
            .addHeader("Content-Type", "application/json")
            .url("https://talk.service.example/chat-order")
            .post(body)
            .build()
        // cb's (Boolean, String?) shape matches the helper's callback, so it is passed straight
        // through with T = String.
        requestHttpData<String>(request, cb)
    }

    //校验支付状态
    fun checkOrderStatus(authorization: String, orderId: String, callBack: (Boolean) -> Unit) {
        // Only code 200 from the server counts as paid; any other code, a network error or an
        // unparseable body gives false.
        val map = hashMapOf<String, String>()
        map["orderId"] = orderId
        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url("https://talk.service.example/order-status")
            .addHeader("Authorization", authorization)
            .addHeader("Content-Type", "application/json")
            .post(body)
            .build()
        requestHttpDataScuessCode(request, callBack)
    }


    //支付宝支付
    fun aliPay(orderNo: String, authorization: String, cb: (Boolean, String?) -> Unit) {
        // The reply is decoded as a PayUrl, and only its gateway_url is handed to cb. cb can get
        // ok = true with a null string if the data or that field is missing.
        val map = hashMapOf<String, String>()
        map["orderNo"] = orderNo
        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .addHeader("Authorization", authorization)
            .addHeader("Content-Type", "application/json")
            .url("https://talk.service.example/ali-pay")
            .post(body)
            .build()
        // 返回数据按 PayUrl 解析
        requestHttpData<PayUrl>(request) { ok, p -> cb(ok, p?.gateway_url) }


    }


    //老用户
    fun chatOldUser(authorization: String, cb: (Boolean, Boolean?) -> Unit) {
        // A GET whose Authorization header alone identifies the user. The Content-Type header is
        // sent even though there is no body.
        val request = Request.Builder()
            .addHeader("Authorization", authorization)
            .addHeader("Content-Type", "application/json")
            .url("https://talk.service.example/chat-olduser")
            .get()
            .build()
        // The data is a nullable Boolean, so cb can get (true, null) when the envelope has no data
        // field.
        requestHttpData<Boolean>(request, cb)
    }

    //兑换cdk
    fun convertCdk(authorization: String, cdk: String, cb: (String?) -> Unit) {
        // The code is sent as the JSON field cdk; the result is only the server's message text.
        val map = hashMapOf<String, String>()
        map["cdk"] = cdk
        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())


        val request = Request.Builder()
            .addHeader("Authorization", authorization)
            .addHeader("Content-Type", "application/json")
            .url("https://talk.service.example/convert-cdk")
            .post(body)
            .build()
        // cb gets the envelope's msg whatever the code, the exception message on a network error,
        // or an empty string. Callers cannot tell success from refusal except by reading the text.
        requestHttpDataGetMsg(request, cb)
    }

    //获取违规词
    fun forbidden(cb: (List<Bidden?>?) -> Unit) {
        // A plain GET with no Authorization header.
        val request = Request.Builder()
            .url("https://talk.service.example/chat-list/forbidden")
            .get()
            .build()
        // The flag is dropped, so cb can get a list even when code is not 200. It gets null on a
        // network or parse error.
        requestHttpData<List<Bidden?>>(request) { _, list -> cb(list) }
    }

    //生成图片
    fun createImg(authorization: String, prompt: String, callBack: (String?) -> Unit) {
        // The prompt is sent as a JSON string field, so Gson escapes any quotes and newlines in
        // it.
        val map = hashMapOf<String, String>()
        map["prompt"] = prompt
        val json = gson.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url("https://gen.service.example/jjjapi/createImg")
            .addHeader("Authorization", authorization)
            .addHeader("Content-Type", "application/json")
            .post(body)
            .build()
        // Only when the call succeeds with non-null data does callBack get that string; every
        // other case, including a server message explaining a refusal, collapses to null.
        requestHttpDataMsg<String>(request) { success, data, msg ->
            callBack(if (success && data != null) data else null)
        }
    }


}

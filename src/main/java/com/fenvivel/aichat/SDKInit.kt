/*
 * Initializes the app's third-party SDKs once per process, then reports readiness through a
 * callback. initSDK sets up analytics, verification, push and the action SDK, and logs an
 * app-launch event. If no download event is recorded yet in the "Privacy" preferences, it waits
 * for the analytics OAID and sends that event before calling back. The callback runs once on the
 * main thread, and a five-second timeout keeps startup from waiting longer on the network.
 */
package com.fenvivel.aichat

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.fenvivel.actionsdk.ActionSdk
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.util.AndroidUtil
import com.fenvivel.base.util.SPUtil

object SDKInit {
    const val TAG = "SDKInit"

    /**
     * Set before any SDK is touched, so a second initSDK call returns at once even while the first
     * is still waiting to call back.
     */
    var isInit = false
        private set

    fun initSDK(
        app: Application,
        activity: Activity,
        isNewUser: Boolean,
        callback: () -> Unit
    ) {
        // Repeat calls invoke the callback directly on the calling thread, not posted to the main
        // looper.
        if (isInit) {
            callback()
            return
        }
        isInit = true
        val handler = Handler(Looper.getMainLooper())
        var isCalled = false
        // One-shot wrapper: whichever comes first of the timeout, a null OAID or the network reply
        // triggers the callback, and later triggers are ignored.
        val myCall = fun() {
            if (!isCalled) {
                isCalled = true
                handler.post { callback() }
            }
        }

        val channel = ChannelUtil.getChanel(app)
        val androidId = AndroidUtil.getAndroidId(app)
        val config = InitConfig("YOUR_APPLOG_APP_ID", channel)
        config.setUriConfig(0)
        config.setImeiEnable(false)
        config.setAutoTrackEnabled(false)
        config.setLogEnable(false)
        AppLog.setEncryptAndCompress(true)
        AppLog.init(app, config, activity)
        JVerificationInterface.init(app) { _, _ -> }
        JPushInterface.init(app) //极光推送

        ActionSdk.getInstance().init(app, getActionSdkType(channel), channel)
        ActionSdk.getInstance().eventAction.appLaunch(isNewUser)

        // The flag is written only after a successful download-event request, so a failed or
        // timed-out attempt runs again on the next launch.
        val downloadEvent = SPUtil.getInstance("Privacy").get(app, "downloadevent", false) as Boolean
        Log.i(TAG, "initSDK: downloadEvent=$downloadEvent")
        if (!downloadEvent) {
            //超过5秒还没顺利执行，就直接继续（无失败结果， 内部暂无对此处进行逻辑区分）
            handler.postDelayed({
                myCall()
            }, 5000)
            // The observer can fire after the timeout has already released the callback; the
            // request still runs and can still persist the flag.
            AppLog.setOaidObserver { oaidResult ->
                val oaid = oaidResult.id
                Log.i(
                    TAG,
                    "initSDK: oaid=" + oaid + " androidId=" + androidId
                )
                if (oaid != null) {
                    ChatApiHelper.downloadEvent(
                        oaid,
                        androidId, channel
                    ) { networkReturn ->
                        Log.i(
                            TAG,
                            "initSDK: downloadEvent networkReturn=$networkReturn"
                        )
                        myCall()
                        if (networkReturn) {
                            SPUtil.getInstance("Privacy").put(app, "downloadevent", true)
                        }
                    }
                } else {
                    myCall()
                }
            }
        } else {
            myCall()
        }
    }

    /**
     * "GDT" and any "GDT_"-prefixed channel map to "GDT" (e.g. "GDT_01" → "GDT"), while "GDTX"
     * gives an empty type.
     */
    private fun getActionSdkType(channel: String): String {
        return if (channel == "GDT" || channel.startsWith("GDT_")) {
            "GDT"
        } else ""
    }
}

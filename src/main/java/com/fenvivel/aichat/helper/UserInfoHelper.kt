/*
 * Keeps the signed-in token and the current user profile for the whole app, and does the logging
 * in behind them. `init` reads the saved token. A non-empty token is checked by fetching the
 * profile with it; any failure falls back to device login. Device login gets a new token from the
 * server, saves it, then fetches the profile. `setUserData` stores each profile and posts it on
 * the `LiveDataBus` `userInfo` channel. `init` must run first, because `saveToken`, `refreshToken`
 * and `checkRequestUserinfo` rely on `app`.
 */
package com.fenvivel.aichat.helper

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.fenvivel.aichat.ChannelUtil
import com.fenvivel.aichat.LiveDataBusEvent
import com.fenvivel.base.api.ChatApiHelper
import com.fenvivel.base.bean.UserData
import com.fenvivel.base.livedata.LiveDataBus
import com.fenvivel.base.util.SPUtil
import com.fenvivel.base.util.toastShort
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object UserInfoHelper {
    var app: Application? = null;
    const val TAG = "UserInfoHelper"
    private var userData: UserData? = null

    private var token = ""
    private var isDebugVip = false

    fun getUserData(): UserData? {
        return userData
    }

    fun getToken(): String {
        return token
    }

    fun init(context: Application) {
        app = context
        // The empty default marks "never logged in", so `checkToken` fails and `init` goes
        // straight to `deviceLogin`.
        token = SPUtil.getInstance(TAG).get(context, "token", "") as String
        if (checkToken()) {
            requestCheckToken(context)
        } else {
            deviceLogin(context)
        }
    }

    fun checkRequestUserinfo(){
        // Does nothing before `init` has set `app`, or once a profile is held, so it only retries
        // a start-up fetch that has not produced a profile.
        if(app!=null && userData==null){
            if (checkToken()) {
                requestCheckToken(app!!)
            } else {
                deviceLogin(app!!)
            }
        }
    }

    /**
     * A failed profile fetch is taken to mean the stored token is invalid, and device login then
     * replaces it.
     */
    private fun requestCheckToken(context: Context) {
        ChatApiHelper.getUserInfo(token) { suc, data ->
            if (suc && data != null) {
                setUserData(data)
            } else {
                deviceLogin(context)
            }
        }
    }

    internal fun setUserData(data: UserData?) {
        userData = data
        Log.d(TAG,"userData=$userData")
        // Observers receive every value set here, including null.
        LiveDataBus.get().with(LiveDataBusEvent.userInfo, LiveDataBusEvent.userInfo_class).postData(data)
    }

    internal fun deviceLogin(context: Context) {
        val deviceId = DeviceHelper.getDeviceId(context)
        val chanel = ChannelUtil.getChanel(context)
        // A blank device ID ends the login, leaving the token and profile unchanged.
        if (deviceId.isNullOrBlank()) {
            MainScope().launch { context.toastShort("获取deviceId失败") }
            return
        }
        ChatApiHelper.login(deviceId, chanel) { suc, data ->
            if (suc && data != null) {
                // The order matters: `requestUserInfo` reads the `token` field, so the field is
                // set before the profile fetch starts.
                token = data.authorization
                saveToken()
                requestUserInfo()
            } else {
                MainScope().launch {
                    context.toastShort("设备号登录失败")
                }
            }
        }
    }


    fun setToken(t: String) {
        token = t
        saveToken()
    }

    fun refreshToken(token: String) {
        setToken(token)
        // Throws if `init` has not set `app` yet.
        requestCheckToken(app!!)
    }

    fun isVip(): Boolean {
        if (isDebugVip) {
            return true
        }
        // With no profile the user is not a member; a null grade is compared as the empty string.
        if (userData == null) return false
        val grade = userData!!.userGrade ?: ""
        return grade == "会员用户"
    }
    fun yongjiuVip(): Boolean {
        if (isDebugVip) {
            return true
        }
        if (userData == null) return false
        val grade = userData!!.userGrade ?: ""
        val time = userData!!.expTime ?: ""

        // The marker text in either the grade or the expiry field is enough.
        return grade.contains("永久") || time.contains("永久")
    }

    internal fun saveToken() {
        // An empty token is never written, so the stored value stays as it was; needs `app` from
        // `init`.
        if (checkToken())
            SPUtil.getInstance(TAG).put(app!!, "token", token)
    }

    fun requestUserInfo() {
        // Unlike `requestCheckToken`, a failure here is ignored with no fallback login.
        ChatApiHelper.getUserInfo(token) { suc, data ->
            if (suc && data != null) {
                setUserData(data)
            }
        }
    }

    fun checkToken(): Boolean {
        return !TextUtils.isEmpty(token)
    }

}

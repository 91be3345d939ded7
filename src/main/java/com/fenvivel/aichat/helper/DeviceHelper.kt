/*
 * Returns the Android ID as the device identifier, falling back to the JPush registration ID when
 * the Android ID is null or empty.
 */
package com.fenvivel.aichat.helper

import android.content.Context
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.fenvivel.base.util.AndroidUtil

object DeviceHelper {
    fun getDeviceId(context: Context): String {
        val androidId = AndroidUtil.getAndroidId(context)
        return if (TextUtils.isEmpty(androidId)) {
            JPushInterface.getRegistrationID(context)
        } else {
            androidId
        }
    }
}

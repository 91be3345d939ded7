package com.fenvivel.base.util

import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings

object AndroidUtil {

    /**
     * The Android ID, or "" when it can't be read.
     */
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * Whether the active network is connected.
     */
    @Suppress("DEPRECATION")
    fun checkNetWorkEnable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return cm?.activeNetworkInfo?.isConnected == true
    }
}

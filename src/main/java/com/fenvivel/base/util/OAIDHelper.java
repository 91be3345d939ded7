/*
 * Gathers the device's OAID through MyOAID and its Android ID, then reports both together through
 * OAIDCallback. Init stores the context and callback and starts getInf. The OAID may arrive later
 * on another callback, so each half sets its own ready flag, and whichever finishes second calls
 * back. issendcallback is set before each call so later arrivals skip it. The IMEI, IMSI and
 * Android ID getters read on demand, and any exception yields an empty string.
 */
package com.fenvivel.base.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.flayone.oaid.MyOAID;
import com.flayone.oaid.ResultCallBack;
import com.flayone.oaid.RomUtils;

import java.lang.reflect.Method;

public class OAIDHelper {
    /**
     * Set by Init; called earlier, the getters hit a null context, catch the exception and return
     * an empty value.
     */
    Context app;
    /**
     * These start empty, so a source that fails reaches the callback as "".
     */
    String oaidvalue = "";
    String androidid = "";
    String imeivalue = "";

    boolean isgetok = false;
    boolean isgetandroidok = false;

    boolean issendcallback = false;
    OAIDCallback callback;
    public void Init(Context app, OAIDCallback callback) {
        this.app = app;
        this.callback = callback;

        getInf();
    }

    private void getInf() {
        try {
            // Both MyOAID calls report into the same field; a value arriving after the callback
            // has fired only overwrites oaidvalue and is not resent.
            MyOAID.init(app, new ResultCallBack() {
                @Override
                public void onResult(String oaid) {
                    OAIDHelper.this.oaidvalue = oaid;
                    isgetok = true;
                    if (isgetandroidok && callback != null && !issendcallback) {
                        issendcallback = true;
                        callback.onOAID(oaidvalue, androidid);
                    }
                }
            });
            MyOAID.getOAID(app, new ResultCallBack() {
                @Override
                public void onResult(final String oaid) {
                    try {

                        // The result is posted to the main looper so the field write and callback
                        // run on the main thread rather than on the thread MyOAID reports from.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                OAIDHelper.this.oaidvalue = oaid;
                                isgetok = true;
                                if (isgetandroidok && callback != null && !issendcallback) {
                                    issendcallback = true;
                                    callback.onOAID(oaidvalue, androidid);
                                }

                            }
                        });

                    } catch (Throwable e) {
                        // Marking the OAID side done even on failure lets the Android ID path
                        // still fire the callback, with an empty oaid.
                        isgetok = true;
                    }
                }
            });
        } catch (Throwable e) {
            // Same fallback when MyOAID throws before any result arrives.
            isgetok = true;
        }

        // If an OAID result already came in, for example during init, isgetok is true here and the
        // callback fires now with both values; otherwise the later OAID result fires it.
        androidid = getAndroidId();
        isgetandroidok = true;
        if (isgetok && callback != null && !issendcallback) {
            issendcallback = true;
            callback.onOAID(oaidvalue, androidid);
        }
    }

    public String getPhoneIMEI() {
        try {
            String deviceId = "";
            // Vivo and Oppo devices go through getImeiNew; others call getDeviceId directly, where
            // an exception is printed and "" is kept, though a null from the system passes
            // through.
            if (RomUtils.isVivo() || RomUtils.isOppo()) {
                deviceId = getImeiNew(app);
            } else {

                try {
                    TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = tm.getDeviceId();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return deviceId;
        } catch (Throwable e) {

            return "";
        }

    }

    public String getAndroidId() {
        try {
            // Any exception, such as the null context before Init, returns "" instead of
            // propagating.
            return Settings.System.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            return "";
        }
    }

    private static String getImeiNew(Context paramContext) {
        try {
            if (paramContext == null)
                return "";
            TelephonyManager telephonyManager = (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null)
                return "";
            // 获取设备ID
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String imei = "";
                try {
                    Class<?> telephonyManagerClass = telephonyManager.getClass();
                    Method getImei = telephonyManagerClass.getMethod("getImei");
                    getImei.setAccessible(true);
                    imei = (String) getImei.invoke(telephonyManager);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // isEmpty treats a null result like an empty one, so both trigger the fallback.
                if (TextUtils.isEmpty(imei)) {
                    imei = telephonyManager.getDeviceId();
                }
                return imei;
            } else
                return telephonyManager.getDeviceId();
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getIMSI() {
        try {


            // 获得用户手机的IMSI：国际移动用户识别码
            TelephonyManager telManager = (TelephonyManager) app.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            return telManager.getSubscriberId();
        } catch (Throwable e) {

            return "";
        }

    }


    /**
     * Receives "" for whichever identifier could not be read.
     */
    public interface OAIDCallback {
        void onOAID(String oaid, String androidid);
    }
}

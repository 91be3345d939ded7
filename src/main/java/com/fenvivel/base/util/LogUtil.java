/*
 * Gates android.util.Log calls by one shared, mutable threshold: each method logs only when level
 * is at or above its own constant.
 */
package com.fenvivel.base.util;

import android.util.Log;

public class LogUtil {
    public static final int Level_NoLog = -1;
    public static final int Level_error = 0;
    public static final int Level_warn = 1;
    public static final int Level_info = 2;
    public static final int Level_debug = 3;
    public static final String TAG = "LogUtil";

    /**
     * The default, debug, is the highest constant, so all four methods log; setting Level_NoLog
     * (-1) silences every one, errors included.
     */
    public static int level = Level_debug;

    public static void e(String tag, String msg) {
        if (level >= Level_error) {
            Log.e(tag, msg);
        }
    }
    public static void i(String tag, String msg) {
        if (level >= Level_info) {
            Log.i(tag, msg);
        }
    }
    public static void w(String tag, String msg) {
        if (level >= Level_warn) {
            Log.w(tag, msg);
        }
    }
    public static void d(String tag, String msg) {
        if (level >= Level_debug) {
            Log.d(tag, msg);
        }
    }
}

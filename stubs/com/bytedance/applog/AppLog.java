// Stand-in for the AppLog analytics SDK's entry point (analytics service, not rebuilt here): logs what it is given.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class AppLog {
    private static final String TAG = "AppLog";
    private static Context appContext;

    public static void setEncryptAndCompress(boolean enable) {
        Log.i(TAG, "setEncryptAndCompress " + enable);
    }

    public static void init(Context context, InitConfig config, Activity activity) {
        appContext = context.getApplicationContext();
        Log.i(TAG, "init " + config + " activity=" + activity);
    }

    /** Calls the observer once on the main thread; the id is null until init has run. */
    public static void setOaidObserver(IOaidObserver observer) {
        String id = appContext == null ? null : installId(appContext);
        new Handler(Looper.getMainLooper()).post(() -> observer.onOaidLoaded(new IOaidObserver.Oaid(id)));
    }

    private static synchronized String installId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("applog_stand_in", Context.MODE_PRIVATE);
        String id = sp.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("oaid", id).apply();
        }
        return id;
    }
}

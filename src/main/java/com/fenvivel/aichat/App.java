/*
 * Application delegate that runs app startup for each process. It returns early in the
 * ProcessPhoenix restart process. Otherwise it initialises crash handling and both download
 * helpers, then clears voice files on a background thread. Only in the main process does it
 * register callbacks that keep ActivityManager in step with activities. PatchApp names this class
 * by string as its delegate, so getApplication() gives the real Application.
 */
package com.fenvivel.aichat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.fenvivel.base.ActivityManager;
import com.fenvivel.base.download.DownloadUtil;
import com.fenvivel.base.download.VoiceDownload;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.fenvivel.crash.CrashUtil;
import com.fenvivel.patchtinker.tinker.ApplicationLike;
import com.fenvivel.util_a.ProcessUtil;

public class App extends ApplicationLike {
    public App(Application application) {
        super(application);
    }

    public static final String TAG = "App";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        // The phoenix process only relaunches the app, so none of the setup below runs there.
        if (ProcessPhoenix.isPhoenixProcess(getApplication())) {
            return;
        }

        CrashUtil.getInstance().init(getApplication());
        VoiceDownload.getInstance().init(getApplication());
        DownloadUtil.getInstance().init(getApplication());
        // Starts after VoiceDownload.init, so the helper is set up first; the file clearing runs
        // on its own thread rather than inside onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                VoiceDownload.getInstance().get().clearFile();
            }
        }).start();

        if (ProcessUtil.isMainProcess(getApplication())) {
            // Created activities are added, resumed ones are reported and destroyed ones are
            // removed, so ActivityManager keeps no destroyed activity.
            getApplication().registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallBack() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    ActivityManager.getInstance().put(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {

                    ActivityManager.getInstance().onResume(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    ActivityManager.getInstance().remove(activity);
                }
            });
        }


    }
}

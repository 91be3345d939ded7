package com.fenvivel.patchtinker.tinker;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.fenvivel.patchtinker.PatchTinker;

/**
 * Application that installs a pending patch at start, then creates the ApplicationLike named by
 * getApplicationLikeClassName() and forwards its callbacks to it.
 */
public abstract class TinkerApplication extends Application {
    private ApplicationLike applicationLike;

    public abstract String getApplicationLikeClassName();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        PatchTinker.getInstance().applyPending(base);
        String name = getApplicationLikeClassName();
        try {
            applicationLike = (ApplicationLike) Class.forName(name)
                    .getConstructor(Application.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can not create " + name, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationLike.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        applicationLike.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        applicationLike.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        applicationLike.onTerminate();
    }
}

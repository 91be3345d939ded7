package com.fenvivel.patchtinker.tinker;

import android.app.Application;
import android.content.Context;

import com.fenvivel.patchtinker.PatchTinker;

/**
 * Application that installs a pending patch at start, then creates the ApplicationLike named by
 * getApplicationLikeClassName() and forwards its onCreate to it.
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
}

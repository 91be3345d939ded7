package com.fenvivel.patchtinker.tinker;

import android.app.Application;

/**
 * The app's real application code, created and driven by TinkerApplication.
 */
public class ApplicationLike {
    private final Application application;

    public ApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void onCreate() {
    }
}

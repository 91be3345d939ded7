/*
 * Base class for plugin screens hosted by LifeActivity: the host calls attach with itself, then
 * invokes the empty lifecycle hooks here, which subclasses override. The helper methods pass
 * straight through to the attached Activity, so attach must run before any of them or they
 * dereference a null activity.
 */
package com.fenvivel.base.activityProxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class PluginActivity {
    /**
     * 需要代理对象和Activity建立关系
     */
    public Activity activity;

    /**
     * Called by the host before onCreate is forwarded; this is the only state the class keeps.
     */
    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void requestPermissions(String[] permissions, int requestCode) {
        // The outcome comes back through the host's onRequestPermissionsResult, which forwards it
        // to the hook below.
        activity.requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Activity getActivity() {
        return activity;
    }

    public Application getApplication() {
        return activity.getApplication();
    }

    public Context getApplicationContext() {
        return activity.getApplicationContext();
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public AssetManager getAssets() {
        return activity.getAssets();
    }

    public void finish() {
        activity.finish();
    }

    public void setContentView(View view) {
        activity.setContentView(view);
    }

    public void setContentView(int layoutResID) {
        activity.setContentView(layoutResID);
    }

    public void setTheme(int resid) {
        activity.setTheme(resid);
    }

    public <T extends View> T finViewById(int id) {
        return activity.findViewById(id);
    }

    /**
     * Returning false makes LifeActivity fall back to its own onTouchEvent; override and return
     * true to consume the event.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}

/*
 * Runs a plain object as the body of a real Android Activity: onCreate reads a class name from the
 * "plugin_className" intent extra, builds that class through its no-argument constructor by
 * reflection, hands it this Activity, and then forwards lifecycle, result, permission, touch and
 * saved-state calls to it. Each lifecycle forward runs after the matching superclass call, so the
 * plugin sees a stage only once the host has finished it. When the class is not found or cannot be
 * instantiated, pluginActivity stays null and every forward is skipped, leaving an empty Activity.
 */
package com.fenvivel.base.activityProxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

/**
 * @功能简介：生命周期实现的容器Activity
 */

public class LifeActivity extends Activity {

    public static final String TAG = "LifeActivity";
    /**
     * Created once in onCreate; every later callback checks it for null before forwarding.
     */
    public PluginActivity pluginActivity;
    String className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = getIntent().getStringExtra("plugin_className");
        Log.e(TAG, "plugin_className=" + className);
        try {
            pluginActivity = (PluginActivity) Class.forName(className).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        if (pluginActivity != null) {
            // Attach must come before onCreate, because the plugin's helpers, such as
            // setContentView, call through the activity it stores.
            pluginActivity.attach(this);
            pluginActivity.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pluginActivity != null) {
            pluginActivity.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pluginActivity != null) {
            pluginActivity.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pluginActivity != null) {
            pluginActivity.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (pluginActivity != null) {
            pluginActivity.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pluginActivity != null) {
            pluginActivity.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pluginActivity != null) {
            pluginActivity.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pluginActivity != null) {
            pluginActivity.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pluginActivity != null) {
            // The plugin gets the event first; if it returns true the || short-circuits and the
            // Activity's own handling is skipped, so only a false result falls back to super.
            return pluginActivity.onTouchEvent(event) || super.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pluginActivity != null) {
            pluginActivity.onSaveInstanceState(outState);
        }
    }
}

/*
 * Uses the same host pattern as LifeActivity, but is built on AppCompatActivity so the plugin can
 * reach a support FragmentManager. The class named by the "plugin_className" extra is created by
 * reflection and attached. It then receives each lifecycle, result, permission and saved-state
 * call after the host's own. Touch handling differs from LifeActivity: the plugin is asked first,
 * but the Activity always handles the event too, and the result is true if either side consumed
 * it. A failed load leaves pluginActivity null, so only the host's behaviour runs.
 */
package com.fenvivel.base.activityProxy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class LifeFragmentActivity extends AppCompatActivity {

    public static final String TAG = "LifeFragmentActivity";
    /**
     * The class named in the extra must be a PluginFragmentActivity subclass with an accessible
     * no-argument constructor for the cast in onCreate to succeed.
     */
    public PluginFragmentActivity pluginActivity;
    String className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = getIntent().getStringExtra("plugin_className");
        Log.e(TAG, "plugin_className=" + className);
        try {
            pluginActivity = (PluginFragmentActivity) Class.forName(className).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        if (pluginActivity != null) {
            // Attaching before onCreate lets the plugin call setContentView or
            // getSupportFragmentManager from its own onCreate.
            pluginActivity.attach(this);
            pluginActivity.onCreate(savedInstanceState);
        }
    }

    /**
     * Returns the host's own manager unchanged; the plugin's getSupportFragmentManager reaches
     * this method through the attached activity.
     */
    @Override
    public FragmentManager getSupportFragmentManager() {
        return super.getSupportFragmentManager();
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
            // the activity always gets the event too, whatever the plugin returns
            boolean onTouchEvent = pluginActivity.onTouchEvent(event);
            return super.onTouchEvent(event) || onTouchEvent;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The plugin sees each event before normal dispatch, but super.dispatchTouchEvent still
        // runs whatever it returns, so views and onTouchEvent keep getting events. For example, if
        // the plugin returns false and a view consumes the event, the result is true.
        if (pluginActivity != null) {
            boolean dispatchTouchEvent = pluginActivity.dispatchTouchEvent(event);
            return super.dispatchTouchEvent(event) || dispatchTouchEvent;
        } else {
            return super.dispatchTouchEvent(event);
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

/*
 * Base class for plugin screens hosted by LifeFragmentActivity. It mirrors PluginActivity but
 * holds an AppCompatActivity, so subclasses also get the support FragmentManager. The host
 * attaches itself and then calls the empty hooks, which subclasses override. Every helper
 * delegates to the attached activity and so needs attach to have run first.
 */
package com.fenvivel.base.activityProxy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class PluginFragmentActivity {

    /**
     * 需要代理对象和Activity建立关系
     */
    public AppCompatActivity activity;

    /**
     * Set by the host before onCreate is forwarded.
     */
    public void attach(AppCompatActivity activity) {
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
        activity.requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public AppCompatActivity getActivity() {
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
     * The host always runs its own onTouchEvent too, so this value can only turn a false result
     * into true.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }


    /**
     * Returns the host's support FragmentManager, so fragments a plugin adds live in the host
     * Activity.
     */
    public FragmentManager getSupportFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    /**
     * The host ORs this with its own dispatch result and dispatches anyway, so returning true does
     * not stop the event from reaching views; it only makes the host report the event as consumed.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
}

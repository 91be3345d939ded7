/*
 * Hosts a chosen PluginFragmentActivity class: each start overload puts that class's name into the
 * intent and launches this activity, whose onCreate applies the app theme first.
 */
package com.fenvivel.aichat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvivel.base.R;
import com.fenvivel.base.activityProxy.LifeFragmentActivity;
import com.fenvivel.base.activityProxy.PluginFragmentActivity;

public class OtherActivity1 extends LifeFragmentActivity {
    public static void start(Context context, Class<? extends PluginFragmentActivity> impl) {
        Intent intent = new Intent(context, OtherActivity1.class);
        intent.putExtra("plugin_className", impl.getName());
        context.startActivity(intent);
    }

    public static void start(Context context, Class<? extends PluginFragmentActivity> impl, Intent intent) {
        // Reuses the caller's intent, replacing any component it already named while keeping its
        // other extras.
        intent.setClass(context, OtherActivity1.class);
        intent.putExtra("plugin_className", impl.getName());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place before any views are built.
        setTheme(R.style.Theme_Aichat);
        super.onCreate(savedInstanceState);
    }
}

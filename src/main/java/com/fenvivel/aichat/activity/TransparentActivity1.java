/*
 * Launches this LifeActivity for a chosen PluginActivity class by putting the class's getName()
 * into a new intent under the plugin_className extra.
 */
package com.fenvivel.aichat.activity;

import android.content.Context;
import android.content.Intent;

import com.fenvivel.base.activityProxy.LifeActivity;
import com.fenvivel.base.activityProxy.PluginActivity;

public class TransparentActivity1 extends LifeActivity {
    public static void start(Context context, Class<? extends PluginActivity> impl) {
        Intent intent = new Intent(context, TransparentActivity1.class);
        intent.putExtra("plugin_className", impl.getName());
        context.startActivity(intent);
    }
}

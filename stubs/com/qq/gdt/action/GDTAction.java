// Stand-in for the GDT user-action SDK's entry point (ad attribution service, not rebuilt here): logs what it is given.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {
    private static final String TAG = "GDTAction";

    public static void init(Context context, String userActionSetId, String secretKey, ChannelType channelType, String channelId) {
        Log.i(TAG, "init actionSet=" + userActionSetId + " channel=" + channelType + "/" + channelId);
    }

    public static void logAction(String actionType) {
        Log.i(TAG, "logAction " + actionType);
    }

    public static void logAction(String actionType, JSONObject params) {
        Log.i(TAG, "logAction " + actionType + " " + params);
    }
}

/*
 * Turns connectivity-change broadcasts into a connected flag for one optional callback, computing
 * the flag with AndroidUtil.checkNetWorkEnable.
 */
package com.fenvivel.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvivel.base.util.AndroidUtil;

/**
 * Reports whether the network is connected each time connectivity changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public static final String action = "android.net.conn.CONNECTIVITY_CHANGE";

    private CallBackNetWork callBackNetWork;

    public void setCallBackNetWork(CallBackNetWork callBackNetWork) {
        this.callBackNetWork = callBackNetWork;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no callback set, or for any other action, the broadcast is ignored.
        if (callBackNetWork != null && action.equals(intent.getAction())) {
            callBackNetWork.onNetWork(AndroidUtil.INSTANCE.checkNetWorkEnable(context));
        }
    }

    public interface CallBackNetWork {
        void onNetWork(boolean connected);
    }
}

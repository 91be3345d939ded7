package com.fenvivel.aichat;

import android.content.Context;

public class ChannelUtil {

    /**
     * The distribution channel the app was built for (string resource channel).
     */
    public static String getChanel(Context context) {
        return context.getString(R.string.channel);
    }
}

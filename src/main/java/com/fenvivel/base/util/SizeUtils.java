package com.fenvivel.base.util;

import android.content.res.Resources;

public class SizeUtils {

    /**
     * dp to px at the system display density, rounded.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

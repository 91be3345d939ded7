package com.fenvivel.base.util;

public class SizeUtils {

    /**
     * dp to px at the system display density, rounded, as Number.dp2px() does.
     */
    public static int dp2px(float dp) {
        return AndroidKtxKt.dp2px(dp);
    }
}

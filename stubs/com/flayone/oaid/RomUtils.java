// Stand-in for the OAID helper library's ROM check.
package com.flayone.oaid;

import android.os.Build;

public class RomUtils {
    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}

package com.fenvivel.aichat;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fenvivel.patchtinker.PatchTinker;

public class PatchVersion {

    /**
     * The installed APK's versionCode as a decimal string; patches are published per APK version.
     */
    @SuppressWarnings("deprecation")
    public static String getPatchApkVersion(Context context) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return String.valueOf(BuildConfig.VERSION_CODE);
        }
    }

    /**
     * Version of the patch installed at this start, 0 when there is none.
     */
    public static int getPatchVersionCode() {
        return PatchTinker.getInstance().getInstalledVersion();
    }
}

package com.fenvivel.patchtinker;

import android.content.Context;

import java.io.IOException;

public class PatchUtil {
    private static final PatchUtil instance = new PatchUtil();

    private PatchUtil() {
    }

    public static PatchUtil getInstance() {
        return instance;
    }

    /**
     * Keeps the patch APK for the next start, without resource update.
     */
    public void loadPatchApk(Context context, String apkPath) throws IOException {
        PatchTinker.getInstance().installPatch(context, apkPath, false);
    }
}

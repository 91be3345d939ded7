package com.fenvivel.patchtinker;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.fenvivel.base.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps downloaded patch APKs in filesDir/patch. A patch installed now is pending; at the next
 * start (TinkerApplication) it becomes the installed one.
 */
public class PatchTinker {
    private static final PatchTinker instance = new PatchTinker();

    private static final String DIR = "patch";
    private static final String PENDING = "pending";
    private static final String INSTALLED = "installed";
    private static final String APK = "patch.apk";
    private static final String RECORD = "patch.properties";
    private static final String KEY_VERSION = "version";
    private static final String KEY_UPDATE_RES = "isUpdateRes";

    private volatile int installedVersion;

    private PatchTinker() {
    }

    public static PatchTinker getInstance() {
        return instance;
    }

    /**
     * Copies the patch APK to the pending folder and records its versionCode (0 when the APK
     * can't be read) and isUpdateRes.
     */
    public void installPatch(Context context, String apkPath, boolean isUpdateRes) throws IOException {
        File pending = new File(root(context), PENDING);
        FileUtils.delete(pending);
        if (!pending.mkdirs()) {
            throw new IOException("can not create " + pending);
        }
        File apk = new File(pending, APK);
        copy(new File(apkPath), apk);
        Properties record = new Properties();
        record.setProperty(KEY_VERSION, String.valueOf(readVersion(context, apk)));
        record.setProperty(KEY_UPDATE_RES, String.valueOf(isUpdateRes));
        // The record is written last: a pending folder without it is an unfinished copy.
        try (OutputStream out = new FileOutputStream(new File(pending, RECORD))) {
            record.store(out, null);
        }
    }

    /**
     * Called once at process start: a complete pending patch replaces the installed one, whose
     * version is then kept for this run.
     */
    public void applyPending(Context base) {
        File root = root(base);
        File pending = new File(root, PENDING);
        File installed = new File(root, INSTALLED);
        if (new File(pending, RECORD).isFile()) {
            FileUtils.delete(installed);
            pending.renameTo(installed);
        }
        installedVersion = readRecordVersion(new File(installed, RECORD));
    }

    /**
     * Version of the patch installed at this start, 0 when there is none.
     */
    public int getInstalledVersion() {
        return installedVersion;
    }

    private static File root(Context context) {
        return new File(context.getFilesDir(), DIR);
    }

    @SuppressWarnings("deprecation")
    private static int readVersion(Context context, File apk) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        return info == null ? 0 : info.versionCode;
    }

    private static int readRecordVersion(File file) {
        if (!file.isFile()) {
            return 0;
        }
        Properties record = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            record.load(in);
            return Integer.parseInt(record.getProperty(KEY_VERSION, "0"));
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}

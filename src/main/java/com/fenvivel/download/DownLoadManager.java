package com.fenvivel.download;

import android.net.Uri;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads each URL into one file in its folder, named after the URL's last path segment.
 * A URL already downloading is not started twice.
 */
public class DownLoadManager {
    private final String dirPath;
    private final OhDownLoad engine;
    private final Set<String> running = new HashSet<>();

    public DownLoadManager(String dirPath, OhDownLoad engine) {
        this.dirPath = dirPath;
        this.engine = engine;
    }

    public DownloadResult download(String url, SimpleDownLoadListener listener) {
        synchronized (running) {
            if (!running.add(url)) {
                return new DownloadResult(false);
            }
        }
        SimpleDownLoadTask task = new SimpleDownLoadTask(url, new File(dirPath, fileName(url)));
        engine.start(task, listener, () -> {
            synchronized (running) {
                running.remove(url);
            }
        });
        return new DownloadResult(true);
    }

    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? Integer.toHexString(url.hashCode()) : name;
    }

    /**
     * Deletes every file in the folder.
     */
    public void clearFile() {
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static class DownloadResult {
        private final boolean downloaded;

        DownloadResult(boolean downloaded) {
            this.downloaded = downloaded;
        }

        /**
         * True when a new download was started, false when the URL was already downloading.
         */
        public boolean isDownloaded() {
            return downloaded;
        }
    }
}

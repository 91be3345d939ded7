/*
 * Runs each download on one of three pool threads. It asks for the bytes past the existing partial
 * file, appends or rewrites according to the response code, and posts progress, success or error
 * to the main thread. start's onEnd runs on the worker thread whatever the outcome, after the
 * result has been posted. The server's total size is stored on the task's RemoteFile before any
 * bytes are read.
 */
package com.fenvivel.download;

import android.os.Handler;
import android.os.Looper;

import com.fenvivel.download_httpurlconnect.HttpUrlConnectClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each download on a worker thread, resuming from the partial file, and reports back on
 * the main thread.
 */
public class OhDownLoad {
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final HttpUrlConnectClient client;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());

    public OhDownLoad(HttpUrlConnectClient client) {
        this.client = client;
    }

    void start(SimpleDownLoadTask task, SimpleDownLoadListener listener, Runnable onEnd) {
        executor.execute(() -> {
            try {
                run(task, listener);
                main.post(() -> listener.onSuccess(task));
            } catch (Exception e) {
                main.post(() -> listener.onError(task, e));
            } finally {
                onEnd.run();
            }
        });
    }

    private void run(SimpleDownLoadTask task, SimpleDownLoadListener listener) throws Exception {
        // The resume offset is the partial file's length: 500 bytes on disk asks for bytes=500-.
        long start = task.getFile().exists() ? task.getFile().length() : 0;
        HttpURLConnection conn = client.open(task.getUrl(), start);
        try {
            int code = conn.getResponseCode();
            if (code == 416) {
                task.getRemoteFile().fileSize = totalOf(conn.getHeaderField("Content-Range"), -1);
                throw new ExceptionCode416();
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + task.getUrl());
            }
            // Only a 206 means the range was honoured. A 200 sends the whole file, so the file is
            // truncated and progress restarts at 0.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? start : 0;
            long length = conn.getContentLengthLong();
            // For a 206 with bytes 500-999/1000 the total is 1000. Without that header the total
            // is 500 plus the Content-Length, or -1 when the length is unknown.
            long total = append ? totalOf(conn.getHeaderField("Content-Range"), length < 0 ? -1 : start + length)
                    : length;
            task.getRemoteFile().fileSize = total;
            task.getFile().getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(task.getFile(), append)) {
                byte[] buf = new byte[8192];
                long lastReport = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    // Posts at most one update per 200 ms, and lastReport starting at 0 makes the
                    // first chunk report at once.
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        long progress = done;
                        main.post(() -> listener.onProgress(task, progress, total));
                    }
                }
            }
            // A final update reports the full count, which the throttle may have skipped.
            long progress = done;
            main.post(() -> listener.onProgress(task, progress, total));
        } finally {
            conn.disconnect();
        }
    }

    /**
     * The total from "bytes 0-99/100" or "bytes * /100"; the fallback when it is missing.
     */
    static long totalOf(String contentRange, long fallback) {
        if (contentRange != null) {
            int slash = contentRange.lastIndexOf('/');
            if (slash >= 0) {
                try {
                    return Long.parseLong(contentRange.substring(slash + 1).trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return fallback;
    }
}

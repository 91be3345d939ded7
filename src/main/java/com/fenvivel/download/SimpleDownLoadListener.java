package com.fenvivel.download;

/**
 * Every callback runs on the main thread and does nothing unless overridden.
 */
public class SimpleDownLoadListener {
    public void onProgress(SimpleDownLoadTask task, long progress, long total) {
    }

    public void onSuccess(SimpleDownLoadTask task) {
    }

    public void onError(SimpleDownLoadTask task, Exception e) {
    }
}

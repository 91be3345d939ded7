/*
 * Holds one app-wide DownLoadManager for voice files, kept apart from DownloadUtil's manager by
 * its own voiceDownload folder under the app's cache directory.
 */
package com.fenvivel.base.download;

import android.content.Context;

import com.fenvivel.download.DownLoadManager;
import com.fenvivel.download.OhDownLoad;
import com.fenvivel.download_httpurlconnect.HttpUrlConnectClient;

public class VoiceDownload {

    DownLoadManager downLoadManager;

    private VoiceDownload() {

    }

    public static VoiceDownload getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Created when getInstance first touches this holder class.
     */
    private static final class InstanceHolder {
        static final VoiceDownload instance = new VoiceDownload();
    }

    public void init(Context context) {
        if (downLoadManager == null) {
            downLoadManager = new DownLoadManager(
                    context.getCacheDir() + "/voiceDownload",
                    new OhDownLoad(new HttpUrlConnectClient())
            );
        }
    }

    public DownLoadManager get(Context context) {
        init(context);
        return get();
    }

    /**
     * Throws until init or get(Context) has run once; after that it returns the same manager on
     * every call.
     */
    public DownLoadManager get() {
        if (downLoadManager == null) {
            throw new RuntimeException("DownloadUtil not init");
        }else {
            return downLoadManager;
        }
    }
}

/*
 * Holds one app-wide DownLoadManager that saves into a download folder under the app's cache
 * directory and fetches through OhDownLoad with an HttpUrlConnect client.
 */
package com.fenvivel.base.download;

import android.content.Context;

import com.fenvivel.download.DownLoadManager;
import com.fenvivel.download.OhDownLoad;
import com.fenvivel.download_httpurlconnect.HttpUrlConnectClient;

public class DownloadUtil {

    DownLoadManager downLoadManager;

    private DownloadUtil() {

    }

    public static DownloadUtil getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance at that point.
     */
    private static final class InstanceHolder {
        static final DownloadUtil instance = new DownloadUtil();
    }

    public void init(Context context) {
        // Later calls keep the first manager, so the context passed on those calls is not used.
        if (downLoadManager == null) {
            downLoadManager = new DownLoadManager(
                    context.getCacheDir() + "/download",
                    new OhDownLoad(new HttpUrlConnectClient())
            );
        }
    }

    public DownLoadManager get(Context context) {
        init(context);
        return get();
    }

    public DownLoadManager get() {
        if (downLoadManager == null) {
            throw new RuntimeException("DownloadUtil not init");
        }else {
            return downLoadManager;
        }
    }
}

package com.fenvivel.download_httpurlconnect;

import com.fenvivel.base.http.HttpUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.HttpUrl;

/**
 * HttpURLConnection transport for the downloads: a GET, from a byte offset when one is given,
 * sent to the server that HttpUtil's setting points at.
 */
public class HttpUrlConnectClient {
    private static final int TIMEOUT_MS = 15000;

    public HttpURLConnection open(String url, long start) throws IOException {
        URL target = HttpUtil.pointAtServer(HttpUrl.get(url)).url();
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        if (start > 0) {
            conn.setRequestProperty("Range", "bytes=" + start + "-");
        }
        return conn;
    }
}

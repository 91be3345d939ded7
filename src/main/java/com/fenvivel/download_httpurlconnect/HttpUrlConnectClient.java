package com.fenvivel.download_httpurlconnect;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HttpURLConnection transport for the downloads: a GET, from a byte offset when one is given.
 */
public class HttpUrlConnectClient {
    private static final int TIMEOUT_MS = 15000;

    public HttpURLConnection open(String url, long start) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        if (start > 0) {
            conn.setRequestProperty("Range", "bytes=" + start + "-");
        }
        return conn;
    }
}

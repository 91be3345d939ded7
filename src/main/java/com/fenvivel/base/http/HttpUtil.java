/*
 * Wraps a single OkHttpClient with ten-second connect, read and write timeouts, plus helpers for
 * GET, byte-range downloads and form-encoded POST. Each helper builds a Request and hands it to
 * doSync, which blocks and returns the Response, or to doAsync, which queues the call and reports
 * to a Callback. Every request passes through SERVER_INTERCEPTOR, which can send it to another
 * scheme, host and port named by a system property. getInstance shares one instance, but the
 * public constructor lets callers make others, each with its own client.
 */
package com.fenvivel.base.http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {

    private final OkHttpClient mOkHttpClient;
    private static HttpUtil mInstance;
    private static final long CONNECT_TIMEOUT = 10;
    private static final long READ_TIMEOUT = 10;
    private static final long WRITE_TIMEOUT = 10;

    /**
     * When this system property holds a base URL such as http://127.0.0.1:8080, every request of
     * the app's clients goes to its scheme, host and port instead, keeping path and query.
     */
    public static final String SERVER_PROPERTY = "aichat.server";

    /**
     * The property is read on each call, so setting or clearing it affects later requests. With
     * the property at scheme http and port 8080, an https request on port 443 is sent over http to
     * the property's host on port 8080, with path and query unchanged.
     */
    public static HttpUrl pointAtServer(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException when the property is not a valid http or
        // https URL, which fails the request.
        HttpUrl base = HttpUrl.get(server);
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /**
     * As an application interceptor, it replaces only the URL and keeps the method, headers and
     * body.
     */
    public static final Interceptor SERVER_INTERCEPTOR = chain ->
            chain.proceed(chain.request().newBuilder().url(pointAtServer(chain.request().url())).build());

    public void postFile() { }

    /**
     * Both ends of the range are inclusive, so start 0 and end 1023 ask for the first 1024 bytes.
     */
    public void downloadFileByRange(String url, long start, long end, okhttp3.Callback callback) throws IOException {
        Request request = new Request.Builder()
                .header("RANGE", "bytes=" + start + "-" + end)
                .url(url)
                .build();
        doAsync(request, callback);
    }

    public Response downloadFileByRange(String url, long start, long end) throws IOException {
        Request request = new Request.Builder()
                .header("RANGE", "bytes=" + start + "-" + end)
                .url(url)
                .build();
        return doSync(request);
    }

    /**
     * This sends an ordinary GET, so the callback receives the whole response and must read the
     * length from it.
     */
    public void getContentLength(String url, okhttp3.Callback callback) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        doAsync(request, callback);
    }

    public void get(String url, okhttp3.Callback callback) {
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        doAsync(request, callback);
    }


    public Response get(String url) throws IOException {
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        return doSync(request);
    }

    //    同步post
    public Response post(String url, Map<String, String> params) throws IOException {
        // Each entry becomes a form field; a null params map throws NullPointerException when
        // iterated.
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        return doSync(request);
    }

    //    同步post
    public Response post(String url, Map<String, String> heads, Map<String, String> params) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(builder.build());
        for (Map.Entry<String, String> entry : heads.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        Request request = requestBuilder.build();
        return doSync(request);
    }

    //    异步post
    public void post(String url, Map<String, String> params, Callback callback) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        doAsync(request, callback);
    }

    //    异步post
    public void post(String url, Map<String, String> heads, Map<String, String> params, Callback callback) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(builder.build());
        for (Map.Entry<String, String> entry : heads.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        doAsync(requestBuilder.build(), callback);
    }

    /**
     * enqueue returns at once, and OkHttp calls the callback on one of its worker threads, not on
     * the Android main thread.
     */
    public void doAsync(Request request, Callback callback){
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * execute blocks the calling thread, so this must not run on the Android main thread; the
     * caller must close the returned Response.
     */
    public Response doSync(Request request) throws IOException {
        final Call call = mOkHttpClient.newCall(request);
        return call.execute();
    }

    public static HttpUtil getInstance() {
        if (mInstance == null) {
            synchronized (HttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new HttpUtil();
                }
            }
        }
        return mInstance;
    }

    public HttpUtil() {
        // The per-host limit rises from OkHttp's default of five to 24 asynchronous calls running
        // at once to one host; synchronous calls are not counted by this limit.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(24);
        this.mOkHttpClient = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .addInterceptor(SERVER_INTERCEPTOR)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }
}

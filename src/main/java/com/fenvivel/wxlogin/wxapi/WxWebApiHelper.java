/*
 * Fetches a WeChat user's profile from an access token and openid with an asynchronous OkHttp GET.
 * It parses the JSON body with Gson into WxUserInfo and reports to the callback.
 */
package com.fenvivel.wxlogin.wxapi;

import com.fenvivel.wxlogin.wxapi.bean.WxUserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Calls WeChat's web API; callbacks run on OkHttp's threads.
 */
public class WxWebApiHelper {
    private static final String USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public void getUserInfo(String accessToken, String openid, WxWebApiCallback<WxUserInfo> callback) {
        // The HttpUrl builder encodes the token and openid as query parameters.
        HttpUrl url = HttpUrl.get(USER_INFO_URL).newBuilder()
                .addQueryParameter("access_token", accessToken)
                .addQueryParameter("openid", openid)
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    WxUserInfo info = gson.fromJson(body == null ? null : body.string(), WxUserInfo.class);
                    // An empty body makes Gson return null, and a body without openid also fails,
                    // so both cases go to onError.
                    if (info == null || info.getOpenid() == null) {
                        throw new JsonParseException("no user in the answer");
                    }
                    // onSuccess runs inside the try, so an exception it throws is also passed to
                    // onError.
                    callback.onSuccess(info);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        });
    }
}

/*
 * Lets pages in a WebView hand payment links to external apps and sets up the WebView to render
 * them. init installs a WebViewClient that checks each navigation URL against two app-scheme
 * prefixes. A match fires an ACTION_VIEW intent through the given context; any other URL goes to
 * the default client handling. init then applies settings for JavaScript, DOM storage, viewport
 * scaling, file and content access, and mixed content. Settings affect later loads, so running
 * init before loading a page lets them cover it.
 */
package com.fenvivel.aichat.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class WebViewPayConfig {
    public static final String TAG="WebViewPayConfig";
    public static void init(WebView webView, Context context) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d(TAG, "shouldOverrideUrlLoading: url="+request.getUrl());
                if(request.getUrl().toString().startsWith("weixin://wap/pay?")){
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(request.getUrl().toString()));
                        // If no installed app handles the scheme, startActivity throws
                        // ActivityNotFoundException, which the catch turns into a short toast.
                        context.startActivity(intent);
                        return true;
                    }catch (Exception e){
                        Log.d(TAG, "START ACTIVITY FAILE "+e);
                        Toast.makeText(context, "请下载安装最新版微信", Toast.LENGTH_SHORT).show();
                    }
                    // True is returned even when the launch failed, so the WebView never tries to
                    // load the app scheme itself.
                    return true;
                }else if(request.getUrl().toString().startsWith("alipays://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(request.getUrl().toString()));
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        Log.d(TAG, "START ACTIVITY FAILE " + e);
                        Toast.makeText(context, "请下载安装最新版支付宝", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                // The default result lets the WebView load http(s) and every other URL on its own.
                return super.shouldOverrideUrlLoading(view,request);
            }
        });
        // Third-party cookies are set per WebView, so frames from other domains can keep their
        // cookies in this view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.requestFocus();
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setUseWideViewPort(true); //支持页面viewport设置
        webView.getSettings().setLoadWithOverviewMode(true); //页面宽度适应屏幕
        webView.getSettings().setDomStorageEnabled(true);//打开本地缓存提供JS调用
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //允许访问文件数据
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Compatibility mode lets an https page load some http content, such as images, while
        // other mixed content stays blocked.
        webView.getSettings().setMixedContentMode(WebSettings.
                MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}

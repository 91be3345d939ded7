/*
 * Hosts the chat web app in a WebView and bridges it to native login, binding and payment.
 * onCreate configures the view, registers with WxApiHelper, exposes a TalkJSInterface to page
 * scripts and loads the start URL with a referer header. Once the start page finishes loading, the
 * page is asked about its login state. Payment and outside links are handed off rather than loaded
 * in the view. onNewIntent binds a code from WxApiHelper to the page's stored token and writes the
 * returned authorization back. The back key walks the web history first, then needs a second press
 * within three seconds to leave.
 */
package com.fenvivel.aichat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivel.aichat.jsinterface.TalkJSInterface;
import com.fenvivel.base.api.ChatApiHelper;
import com.fenvivel.base.bean.LoginBean;
import com.fenvivel.jiguanglogin.JiGuangLoginLife;
import com.fenvivel.wxlogin.wxapi.WxApiHelper;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class WebActivity extends AppCompatActivity {
    WebView webView;
    /**
     * The start page. It is also compared against in onProgressChanged and passed to
     * openOtherSite, so changing it affects both checks.
     */
    public String url = "https://chatapp.example/";
    public static final String TAG = "MainActivity";
    /**
     * Created in onCreate before loadUrl, so the page callbacks that dereference it find it set.
     */
    TalkJSInterface talkJSInterface;
    JiGuangLoginLife jiGuangLoginLife;

    /**
     * 用于微信 登录 绑定
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final String code = WxApiHelper.getInstance().getCode();
        // TextUtils.isEmpty treats null and "" alike, so without a code nothing is bound.
        if (!TextUtils.isEmpty(code)) {
            //绑定
            talkJSInterface.getLocalStorage("token", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String token) {
                    // Every double-quote character is removed from the stored token before
                    // sending, so a value read as "abc" with quotes becomes abc.
                    ChatApiHelper.INSTANCE.bindWx(token.replace("\"", ""), code, new Function2<Boolean, LoginBean, Unit>() {
                        @Override
                        public Unit invoke(Boolean success, LoginBean loginBean) {
                            // Only a successful call that also returns a bean replaces the page's
                            // token with the new authorization.
                            if (success && loginBean != null) {
                                //绑定成功
                                talkJSInterface.setLocalStorage("token", loginBean.getAuthorization());
                            } else {
                                // Posting to the view puts the toast on the view's UI thread,
                                // whatever thread this callback runs on.
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(WebActivity.this, "绑定失败", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                            // A Java implementation of a Kotlin function returning Unit returns
                            // null here.
                            return null;
                        }
                    });
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fenvivel.aichat.R.layout.activity_web);
        webView = findViewById(R.id.web_main);
        WxApiHelper.getInstance().register(this);
        // Runs after findViewById, so the null guard in initWebView passes.
        initWebView();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    if (view.getUrl().equalsIgnoreCase(url)) {
                        Log.d(TAG, "onProgressChanged: "+url);
                        //查询是否登录
                        talkJSInterface.login(false);
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d(TAG, "shouldOverrideUrlLoading: url=" + request.getUrl());
                // Payment URLs are opened with ACTION_VIEW. If startActivity throws, a toast is
                // shown instead. Returning true in both cases keeps the WebView from loading the
                // scheme itself.
                if (request.getUrl().toString().startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(request.getUrl().toString()));
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.d(TAG, "START ACTIVITY FAILE ");
                        Toast.makeText(WebActivity.this, "请下载安装最新版微信", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                // A true result means the interface took over the URL, so the WebView does not
                // load it.
                if (talkJSInterface.openOtherSite(url, request.getUrl())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        //极光登录登录
        jiGuangLoginLife = new JiGuangLoginLife(this);

        // As an observer, JiGuangLoginLife follows this activity's lifecycle without manual calls.
        getLifecycle().addObserver(jiGuangLoginLife);
        talkJSInterface = new TalkJSInterface(webView, this, jiGuangLoginLife);
        webView.addJavascriptInterface(talkJSInterface, TalkJSInterface.jsName);
        HashMap<String,String> map = new HashMap<>();
        // The referer header goes only with this first request.
        map.put("referer","https://chatapp.example");
        webView.loadUrl(url, map);
    }

    private void initWebView() {
        if (webView == null) {
            return;
        }

        // 允许第3方cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookies are accepted only for this WebView.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.requestFocus();

        WebSettings setting = webView.getSettings();
        // 设置初始Zoom支持手势缩放
        setting.setSupportZoom(true);
        setting.setTextZoom(100);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        // dom存储
        setting.setDomStorageEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);

        // File and content URLs may load, but file pages get no access to other files or origins.
        setting.setAllowFileAccess(true);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowContentAccess(true);
        setting.setAllowUniversalAccessFromFileURLs(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //允许https与http混用（兼容模式）
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (System.currentTimeMillis() - lastTime) > 3000) {
                lastTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一下退出应用", Toast.LENGTH_LONG).show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private long lastTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate.
        WxApiHelper.getInstance().unregister();
    }
}

/*
 * Hosts the chat web app in a WebView: onCreate applies settings, installs progress and navigation
 * clients, exposes TalkJSInterface to the page and loads baseurl with a referer header. WeChat and
 * Alipay payment links go to external apps, and other links may be taken by
 * TalkJSInterface.openOtherSite. When a new intent arrives, a WeChat code waiting in WxApiHelper
 * is bound to the page's stored token and the new authorization is written back to localStorage.
 * WxApiHelper is registered in onCreate and unregistered in onDestroy.
 */
package com.fenvivel.aichat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivel.aichat.R;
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
    
    TalkJSInterface talkJSInterface;
    
    JiGuangLoginLife jiGuangLoginLife;
    
    /**
     * Time of the last exit prompt; starting at 0 makes the first back press with no history
     * always prompt.
     */
    private long lastTime = 0;
    public static final String TAG = "MainActivity";

    /**
     * Root of the web app: loaded first, matched to detect that page finishing, prefixed to the
     * ucenter page and passed to openOtherSite.
     */
    public final String baseurl = "https://chatapp.example/";
    
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The branch is chosen from WxApiHelper's state; the intent itself is only logged.
        String code = WxApiHelper.getInstance().getCode();
        Log.d(TAG, "onNewIntent: " + intent);
        if (!TextUtils.isEmpty(code)) {
            talkJSInterface.getLocalStorage("token", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String token) {
                    // Every double quote is stripped from the stored value, so a value read as
                    // "abc" with quotes is sent as abc together with the code.
                    ChatApiHelper.INSTANCE.bindWx(token.replace("\"", ""), code, new Function2<Boolean, LoginBean, Unit>() {
                        @Override
                        public Unit invoke(Boolean success, LoginBean data) {
                            // On success the new authorization replaces the token in localStorage;
                            // otherwise a toast is posted to the WebView so it is shown on the UI
                            // thread.
                            if (success && data != null) {
                                talkJSInterface.setLocalStorage("token",data.getAuthorization());
                            }else{
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(WebActivity.this, "绑定失败", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                            return null;
                        }
                    });
                }
            });
           
        }else if(!TextUtils.isEmpty(WxApiHelper.getInstance().getLaunchMiniProRespMsg()) && webView != null) {
            // Reached only without a code and with a non-empty mini-program launch response; the
            // WebView then moves to the ucenter page.
            webView.loadUrl(baseurl + "ucenter");
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.web_main);
        WxApiHelper.getInstance().register(this);
        // Settings are applied before the clients and the first loadUrl, so the first page loads
        // with them.
        initWebView();
        webView.setWebChromeClient(

                new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        //处理进度
                        if (newProgress == 100) {
                            // Matches only the exact root URL, ignoring case; a page under it or
                            // with a query string does not trigger login, while each full load of
                            // the root does.
                            if (view.getUrl().equalsIgnoreCase(baseurl)) {
                                Log.d(TAG, "onProgressChanged: " + baseurl);
                                // talkJSInterface is assigned further down in onCreate, but these
                                // callbacks only fire after loadUrl, which comes after it.
                                talkJSInterface.login(false);
                            }
                            
                            
                        }
                    }
                }
        );
        webView.setWebViewClient(new WebViewClient() {
            
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d(TAG, "shouldOverrideUrlLoading: url=" + request.getUrl());
                // The WebView cannot open this scheme, so it goes to an external app; true is
                // returned on success and failure alike, and a failed start, such as no app to
                // handle it, shows a toast.
                if (request.getUrl().toString().startsWith("weixin://wap/pay?")) {
                    
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(request.getUrl().toString()));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        Log.d(TAG, "START ACTIVITY FAILE " + e);
                        Toast.makeText(WebActivity.this, "请下载安装最新版微信", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                if (request.getUrl().toString().startsWith("alipays://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        Log.d(TAG, "START ACTIVITY FAILE " + e);
                        Toast.makeText(WebActivity.this, "请下载安装最新版支付宝", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                // Links that neither payment branch caught may be taken over by openOtherSite;
                // when it returns false, the default handling lets the WebView load the URL.
                if (talkJSInterface.openOtherSite(baseurl, request.getUrl())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // The login lifecycle observer is created and registered before TalkJSInterface, which
        // receives it in its constructor.
        jiGuangLoginLife = new JiGuangLoginLife(this);
        getLifecycle().addObserver(jiGuangLoginLife);
        talkJSInterface = new TalkJSInterface(webView, this, jiGuangLoginLife);
        // Added before loadUrl so the object is already exposed to the page's JavaScript under
        // jsName on the first load.
        webView.addJavascriptInterface(talkJSInterface, TalkJSInterface.jsName);
         HashMap<String,String>  additionalHttpHeaders=new HashMap<>();
        // This header map applies to this initial load only.
        additionalHttpHeaders.put("referer","https://chatapp.example");
        webView.loadUrl(baseurl,additionalHttpHeaders);
    }
    
    
    private void initWebView() {
        if (webView != null) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.requestFocus();
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setTextZoom(100);
            //打开页面HTML代码里摆放的位置。Android页面的拖曳和缩放放大缩小是独立的，默认的设定是不可以缩放。setUseWideViewPort方法设置webview推荐使用的窗口。setLoadWithOverviewMode方法是设置webview加载的页面的模式。也设置为true
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // DOM storage enables localStorage, which the token reads and writes in onNewIntent
            // depend on.
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowContentAccess(true);
            
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        // Back walks WebView history first; with none left, a press prompts unless the last prompt
        // was at most 3000 ms ago. For example, with lastTime 10000, a press at 11500 gives 1500,
        // not over 3000, so it falls through to the default back handling; a press at 14000 gives
        // 4000, so it prompts again and resets lastTime.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //按下的如果是BACK
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_BACK ) {
                //把当前时间存在lastTime变量里面
                if ((System.currentTimeMillis() - lastTime) > 3000) {
                    lastTime = System.currentTimeMillis();
                    Toast.makeText(this, "再按一下退出应用", Toast.LENGTH_LONG).show();
                    return true;
                }
            }
            
            
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WxApiHelper.getInstance().unregister();
    }
}

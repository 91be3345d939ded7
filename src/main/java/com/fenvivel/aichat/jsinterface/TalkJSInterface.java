/*
 * Connects a WebView page to native login, phone binding and payment. The page calls the
 * @JavascriptInterface methods, and the native side answers by writing the page's
 * window.localStorage or by loading a page. The login token lives only in that storage under the
 * key "token", and it is read and written only through getLocalStorage and setLocalStorage, which
 * run evaluateJavascript on the UI thread. A token comes from device login when none is stored,
 * from one-tap phone auth in bindPhone, or from the SMS dialog in showLoginDialog. After onDestroy
 * both helpers return at once, so any flow still waiting stops quietly.
 */
package com.fenvivel.aichat.jsinterface;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.fenvivel.aichat.ChannelUtil;
import com.fenvivel.aichat.activity.WebActivity;
import com.fenvivel.aichat.widget.LoginUseMsgDialog;
import com.fenvivel.base.api.ChatApiHelper;
import com.fenvivel.base.bean.LoginBean;
import com.fenvivel.base.util.AndroidKtxKt;
import com.fenvivel.base.util.AndroidUtil;
import com.fenvivel.jiguanglogin.JiGuangLoginLife;
import com.fenvivel.util_a.task.OnceTaskCallBack;
import com.fenvivel.util_a.task.rxtask.RxTask;
import com.fenvivel.wxlogin.wxapi.WxApiHelper;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class TalkJSInterface {
    private Activity activity;
    private final JiGuangLoginLife jiGuangLoginLife;
    private WebView webView;
    public static final String jsName = "TalkJSInterface";
    public static final String TAG = "TalkJSInterface";
    final String host = "https://app.example";

    public TalkJSInterface(WebView webView, Activity activity, JiGuangLoginLife jiGuangLoginLife){
        super();
        this.webView = webView;
        this.activity = activity;
        this.jiGuangLoginLife = jiGuangLoginLife;
    }

    /**
     * Prefers the Android ID and falls back to the JPush registration ID only when that ID is null
     * or empty; the result is the device key that deviceLogin sends to the login API.
     */
    public String getDeviceId() {
        String androidID = AndroidUtil.INSTANCE.getAndroidId(activity);
        if (!TextUtils.isEmpty(androidID)) {
            return androidID;
        }
        return JPushInterface.getRegistrationID(activity);
    }

    private long lastBindPhoneTime = 0;


    @JavascriptInterface
    public void shouldLogin(){
        login(true);
    }

    long lastLoginTime = 0;

    public void login(boolean jump) {
        // SystemClock.uptimeMillis is monotonic, so changing the wall clock can't break this
        // one-second debounce. Example: calls at uptime 5000 and 5600 let only the first through;
        // a call at 6100 passes, since only accepted calls update the stamp.
        if(SystemClock.uptimeMillis()-lastLoginTime<1000){
            return;
        }
        lastLoginTime = SystemClock.uptimeMillis();
        getLocalStorage("token", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String token) {
                // evaluateJavascript hands back getItem's result as JSON, so a missing key arrives
                // as the text null and a stored token as a quoted string. Only the empty or
                // missing case starts device login; an existing token leaves everything as it is.
                if(TextUtils.isEmpty(token)||token.equalsIgnoreCase("null")){
                    deviceLogin(jump);
                }

            }
        });
    }

    /**
     * Signs in with the device ID and app channel and stores the returned authorization as the
     * token. When jump is true it also sends the WebView to the user center page, posting the load
     * so it runs on the WebView's thread.
     */
    private void deviceLogin(boolean jump){
        String deviceID = getDeviceId();
        String channel = ChannelUtil.getChanel(activity);
        ChatApiHelper.INSTANCE.login(deviceID, channel, new Function2<Boolean, LoginBean, Unit>() {
            @Override
            public Unit invoke(Boolean success, LoginBean login) {
                // The page may be destroyed before the answer comes; then nothing is shown.
                WebView webView = TalkJSInterface.this.webView;
                if(success&&login!=null&&webView!=null){
                    setLocalStorage("token",login.getAuthorization());
                    if(jump){
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(host+("/ucenter"));
                            }
                        });
                    }
                }
                return null;
            }
        });
    }

    LoginUseMsgDialog loginUseMsgDialog = null;


    /**
     * Runs three chained RxTask stages, each handing its result on through
     * xTaskCallBack.onSuccess. The first reads the stored token and reports failure when it is
     * missing. The second shows the SMS dialog built with that token. The third saves the token
     * the dialog returns and closes both the dialog and any login activity.
     */
    public void showLoginDialog() {
        new RxTask<String>(xTaskCallBack -> getToken(new JiGuangLoginLife.CallBack() {
            @Override
            public void onSuccess(String token) {
                xTaskCallBack.onSuccess(token);
            }
            @Override
            public void fair(String e) {
                xTaskCallBack.onFair();
            }
        }))
        .<String>map((loginToken,xTaskCallBack)->{
            Log.d(TAG, "showLoginDialog: TalkJSInterface="+TalkJSInterface.this);
            Log.d(TAG, "showLoginDialog: activty="+activity);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A dialog left from an earlier call is closed first, so only one is on screen
                    // and the field points at the new one.
                    if(loginUseMsgDialog!=null&&loginUseMsgDialog.isShowing()){
                        loginUseMsgDialog.dismiss();
                    }
                    Activity loginAc = activity;
                    // When JiGuangLoginLife has a login activity open, the dialog is attached to
                    // it so it appears above that screen.
                    if (jiGuangLoginLife.findLoginActivity()!=null){
                        loginAc = jiGuangLoginLife.findLoginActivity();
                    }
                    loginUseMsgDialog = new LoginUseMsgDialog(loginAc, loginToken, new JiGuangLoginLife.CallBack() {
                        @Override
                        public void onSuccess(String token) {
                            xTaskCallBack.onSuccess(token);
                        }
                        @Override
                        public void fair(String e) {
                            xTaskCallBack.onFair();
                        }
                    });
                    loginUseMsgDialog.show();
                }
            });

        }).map((loginToken,xTaskCallBack)-> {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setToken(loginToken);
                        xTaskCallBack.onSuccess("");
                        if(loginUseMsgDialog!=null&&loginUseMsgDialog.isShowing()){
                            loginUseMsgDialog.dismiss();
                        }
                        jiGuangLoginLife.finishLoginAc();
                        loginUseMsgDialog = null;
                    }
                });
        }).getRxTask().run(new OnceTaskCallBack() {
            @Override
            public void onCall() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }



    /**
     * Launches a mini program at its pay path, putting the page's param in as the param1 query
     * value; WebActivity.class goes to WxApiHelper with the request.
     */
    @JavascriptInterface
    public void payWxMiniProgram(String param) {
        Log.d(TAG, "payWxMiniProgram: "+param);
        String original_id = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        String url = "index/pay/index?param1="+param;
        WxApiHelper.getInstance().wxLaunchMiniProgram(original_id, url ,WebActivity.class);
    }

    @JavascriptInterface
    public void bindPhone() {
        // Ignores a call that comes within two seconds of the last accepted one, so repeated taps
        // in the page start only one auth flow.
        if (SystemClock.uptimeMillis() - lastBindPhoneTime < 2000) {
            return;
        }
        lastBindPhoneTime = SystemClock.uptimeMillis();
        // One-tap auth is started on the UI thread. On success, the one-tap token and the stored
        // session token are both sent to bindPhone, and the answer either replaces the stored
        // token or shows a failure toast.
        activity.runOnUiThread(() -> jiGuangLoginLife.loginAuth(false, new JiGuangLoginLife.CallBack() {
            @Override
            public void onSuccess(String token) {

                getLocalStorage("token", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String storedToken) {
                        // The stored value comes back JSON-quoted, so the quotes are stripped: a
                        // stored abc arrives as "abc" and is sent as abc.
                        ChatApiHelper.INSTANCE.bindPhone(storedToken.replace("\"", ""), token, new Function2<Boolean, LoginBean, Unit>() {
                                    @Override
                                    public Unit invoke(Boolean success, LoginBean login) {
                                        // The fields are copied because onDestroy may clear them
                                        // before the answer arrives; when the WebView is already
                                        // gone, the toast is skipped.
                                        Activity activity = TalkJSInterface.this.activity;
                                        WebView webView = TalkJSInterface.this.webView;
                                        if (success && login != null) {
                                            setLocalStorage("token", login.getAuthorization());
                                        } else if (webView != null) {
                                            webView.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(activity,"绑定失败",Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        }
                                        return null;
                                    }
                                }
                        );
                    }
                });
            }

            @Override
            public void fair(String e) {
                Log.d(TAG, "fair: " + e);
                Toast.makeText(activity,"手机号一键登录失败", Toast.LENGTH_LONG).show();
            }
        }, new JiGuangLoginLife.LoginCallBack() {
            @Override
            public void shouldLogin() {

                bindWx();
            }
        }, new JiGuangLoginLife.LoginCallBack() {
            @Override
            public void shouldLogin() {
                showLoginDialog();
            }
        }));
    }

    @JavascriptInterface
    public void bindWx() {
        WxApiHelper.getInstance().sendOauthRequest(WebActivity.class);
    }

    public void setToken(LoginBean token) {
        setLocalStorage("token", token.getAuthorization());
    }
    public void setToken(String token) {
        setLocalStorage("token", token);
    }

    /**
     * Passes a usable token to onSuccess with its JSON quotes removed. It calls fair with the raw
     * value when the entry is empty or missing, which arrives as the text null.
     */
    public void getToken(JiGuangLoginLife.CallBack callBack) {
        getLocalStorage("token", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!TextUtils.isEmpty(value) && !value.equalsIgnoreCase("null")) {
                    String token = value.replace("\"", "");
                    callBack.onSuccess(token);
                } else {
                    callBack.fair(value);
                }
            }
        });
    }

    /**
     * Writes one localStorage entry. JSONObject.quote turns the key and the value into escaped JS
     * string literals, so quotes in a token can't end the script early. A null value becomes the
     * text null through String.valueOf, which login and getToken then treat as no token.
     */
    public void setLocalStorage(String key,String value){
        // Copies, so a page destroyed meanwhile leaves them set for the step already posted.
        Activity activity = this.activity;
        WebView webView = this.webView;
        if (activity == null || webView == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("window.localStorage.setItem("+JSONObject.quote(key)+","+JSONObject.quote(String.valueOf(value))+");", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {

                    }
                });
            }
        });
    }

    /**
     * If the activity or the WebView is already gone, returns without ever calling resultCallback,
     * so a caller waiting on it never continues.
     */
    public void getLocalStorage(String key,ValueCallback<String> resultCallback){
        Activity activity = this.activity;
        WebView webView = this.webView;
        if (activity == null || webView == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("window.localStorage.getItem("+JSONObject.quote(key)+");", resultCallback);
            }
        });
    }

    /**
     * Opens an http(s) page of another site than pageUrl's or host's in the browser and returns
     * true, so only the app's own pages load where they can reach this bridge.
     */
    public boolean openOtherSite(String pageUrl, Uri uri) {
        String site = uri.getHost();
        // Returns false, leaving the WebView to load the URI, when the URI does not start with
        // http or its host equals the current page's host or the host of host. Example: a page on
        // host a linking to host b opens the browser. An http URI with no host also goes to the
        // browser.
        if (!uri.toString().startsWith("http") || site != null
                && (site.equals(Uri.parse(pageUrl).getHost()) || site.equals(Uri.parse(host).getHost()))) {
            return false;
        }
        // A failure to start the browser is only logged; true is still returned, so the WebView
        // doesn't load the other site itself.
        try {
            AndroidKtxKt.startUrlForBrowser(activity, uri.toString());
        } catch (Exception e) {
            Log.d(TAG, "START ACTIVITY FAILE " + e);
        }
        return true;
    }

    /**
     * Releases the activity and WebView. The page's storage is neither read nor written after
     * this, and answers that come later show nothing.
     */
    public void onDestroy() {
        webView = null;
        activity = null;
    }
}

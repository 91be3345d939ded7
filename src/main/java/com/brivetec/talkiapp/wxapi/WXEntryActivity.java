/*
 * Receives the results that the WeChat SDK sends back after this app asks it to authorize a login
 * or launch a mini program. Both onCreate and onNewIntent pass the incoming intent to the shared
 * WxApiHelper, and the SDK then calls onResp with the decoded response. An authorization success
 * is accepted only when its state matches the value WxApiHelper holds; its code is then stored
 * there. A mini-program result stores its extMsg. Either path opens the target activity class that
 * WxApiHelper supplies and closes this screen, so WxApiHelper is the only state shared with the
 * rest of the app.
 */
package com.brivetec.talkiapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.fenvivel.wxlogin.wxapi.WxApiHelper;
import com.fenvivel.wxlogin.wxapi.WxWebApiCallback;
import com.fenvivel.wxlogin.wxapi.WxWebApiHelper;
import com.fenvivel.wxlogin.wxapi.bean.WxAccessToken;
import com.fenvivel.wxlogin.wxapi.bean.WxUserInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "WXEntryActivity";
    private WxWebApiHelper mWebApiHelper = new WxWebApiHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while decoding the launch intent is printed and swallowed, so a bad intent
        // does not crash the launch.
        try {
            Intent intent = getIntent();
            WxApiHelper.getInstance().handleIntent(intent, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newer intent when an
        // already running instance is reused.
        setIntent(intent);
        WxApiHelper.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        // The two type checks are separate ifs, but a response has one type, so at most one branch
        // runs.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            getAuthCode(resp);
        }
        //小程序响应内容处理
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // This cast holds only because the type was checked above.
            String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            Log.d(TAG, "onResp: " + extMsg);
            WxApiHelper.getInstance().setLaunchMiniProRespMsg(extMsg);
            // Opening the target and finishing are posted to the main thread, which keeps this
            // order whichever thread delivered the response.
            runOnUiThread(() -> {
                startActivity(new Intent(this, WxApiHelper.getInstance().getTargetActivityClass()));
                finish();
            });
        }
    }

    private void getAuthCode(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: //  用户拒绝授权
                Toast.makeText(this, "ERR_AUTH_DENIED", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //  用户取消
                Toast.makeText(this, "ERR_USER_CANCEL", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                SendAuth.Resp sendAuth = (SendAuth.Resp) resp;
                // Rejects a response whose state differs from the stored random state, so a code
                // is used only for the request this app started.
                if (!WxApiHelper.getInstance().getRandomState().equals(sendAuth.state)) {
                    Toast.makeText(this, "state_error", Toast.LENGTH_LONG).show();
                    Log.e(TAG, "tate_error: " + sendAuth.state);
                    finish();
                    return;
                }
                getAccessToken(sendAuth);
                break;
            default:
                // Every other error code lands here, shows a toast and closes the screen.
                Toast.makeText(this, "ERR_OK", Toast.LENGTH_LONG).show();
                finish();
                break;
        }
    }

    private void getAccessToken(SendAuth.Resp sendAuth) {
        Log.d(TAG, "getAccessToken: " + sendAuth.code);
        // The code goes to the target activity through WxApiHelper, not through the Intent extras.
        WxApiHelper.getInstance().setCode(sendAuth.code);
        runOnUiThread(() -> {
            Toast.makeText(this, "微信授权成功", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, WxApiHelper.getInstance().getTargetActivityClass()));
            finish();
        });
    }

    private void getUserInfo(WxAccessToken wxAccessToken) {
        // Requests the profile with the token and openid; the callbacks are treated as possibly
        // off the main thread, so all UI work goes through runOnUiThread.
        mWebApiHelper.getUserInfo(wxAccessToken.getAccess_token(), wxAccessToken.getOpenid(), new WxWebApiCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo wxUserInfo) {
                // The profile is stored before navigation, so the target activity can read it as
                // soon as it starts.
                WxApiHelper.getInstance().setTempWxUserInfo(wxUserInfo);
                WXEntryActivity.this.runOnUiThread(() -> {
                    Toast.makeText(WXEntryActivity.this, "微信授权成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(WXEntryActivity.this, WxApiHelper.getInstance().getTargetActivityClass());
                    WXEntryActivity.this.startActivity(intent);
                    WXEntryActivity.this.finish();
                });
            }

            @Override
            public void onError(Exception e) {
                loginErrorToast(e);
            }
        });

    }

    /**
     * Picks the toast text by exception type: a JsonParseException gives the parse message, an
     * IOException the network one, and anything else appends e.getMessage(), for example
     * "login_error_with_reason:timeout". The screen is closed in every case.
     */
    private void loginErrorToast(final Exception e) {
        this.runOnUiThread(() -> {
            if (e instanceof JsonParseException) {
                Toast.makeText(WXEntryActivity.this, "login_parse_error", Toast.LENGTH_LONG).show();
            } else if (e instanceof IOException) {
                Toast.makeText(WXEntryActivity.this, "login_network_error", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(WXEntryActivity.this, "login_error_with_reason:" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            finish();
        });
    }

    private void goToGetMsg() {}

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        // Requires the message's media object to be a WXAppExtendObject; any other type throws
        // ClassCastException here.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        // Builds three lines, description, extInfo and filePath, which are shown in a long toast
        // and logged before the screen closes.
        StringBuilder msg = new StringBuilder();
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);

        Toast.makeText(this, msg.toString(), Toast.LENGTH_LONG).show();
        Log.i(TAG, msg.toString());
        finish();
    }
}

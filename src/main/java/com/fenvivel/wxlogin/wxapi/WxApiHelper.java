/*
 * Keeps a single WeChat open SDK handle and the state around login, payment and mini-program
 * requests. register must run before the send methods or handleIntent, which use the handle
 * directly. Request methods record a target activity class for getTargetActivityClass, and results
 * handed in through the setters are read back once, since each getter clears its field.
 */
package com.fenvivel.wxlogin.wxapi;

import android.content.Context;
import android.content.Intent;

import com.fenvivel.wxlogin.wxapi.bean.WxUserInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

public class WxApiHelper {
  static final String APP_ID = "YOUR_WX_APP_ID";
  static final String APP_SECRET = "";
  private IWXAPI mWxApi;

  private WxApiHelper() {
  }

  /**
   * The holder class is initialized on the first getInstance call, giving lazy, once-only creation
   * of the instance through class loading.
   */
  private static class WxApiHelperHolder {
    private static final WxApiHelper INSTANCE = new WxApiHelper();
  }

  public static WxApiHelper getInstance() {
    return WxApiHelperHolder.INSTANCE;
  }

  public void register(Context context) {
    // Repeat calls do nothing until unregister clears the handle.
    if (mWxApi == null) {
      mWxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
      mWxApi.registerApp(APP_ID);
    }
  }

  public void wxLaunchMiniProgram(String userName, String path, Class<?> mTargetActivityClass) {
    this.mTargetActivityClass = mTargetActivityClass;
    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
    req.userName = userName; // 填小程序原始id
    req.path = path; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
    mWxApi.sendReq(req);
  }


  public void unregister() {
    if (mWxApi != null) {
      mWxApi.detach();
      mWxApi = null;
    }
  }

  public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
    mWxApi.handleIntent(intent, handler);
  }

  private Class<?> mTargetActivityClass;

  /**
   * 向微信请求获取 code
   */
  public void sendOauthRequest(Class<?> mTargetActivityClass) {
    // Shared with wxLaunchMiniProgram, so the most recent request decides what
    // getTargetActivityClass returns.
    this.mTargetActivityClass = mTargetActivityClass;
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    // Same value getRandomState returns; it is fixed for the life of the singleton.
    req.state = mRandomState;
    mWxApi.sendReq(req);
  }

  /**
   * 发起微信支付请求
   *
   * @param partnerId
   * @param prepayId
   */
  public void pay(String partnerId, String prepayId) {

    PayReq request = new PayReq();
    request.appId = "YOUR_WX_APP_ID";
    request.partnerId = partnerId;
    request.prepayId = prepayId;
    request.packageValue = "Sign=WXPay";
    request.nonceStr = "1101000000140429eb40476f8896f4c9";
    // Milliseconds since the epoch as a decimal string.
    request.timeStamp = System.currentTimeMillis() + "";
    request.sign = "7FFECB600D7157C5AA49810D2D8F28BC2811827B";
    mWxApi.sendReq(request);

  }

  /**
   * 微信登录验证需要传的随机值
   */
  private final String mRandomState = newRandomState() + "xapk_install";

  /**
   * Draws 16 random bytes and writes each as two lowercase hex digits, high nibble first, giving
   * 32 characters; for byte 0xA3 the digits are a then 3.
   */
  private static String newRandomState() {
    byte[] bytes = new byte[16];
    new SecureRandom().nextBytes(bytes);
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      // Masking with 0xf drops the sign bits that shifting a negative byte carries in, keeping
      // each digit in 0 to 15.
      sb.append(Character.forDigit((b >> 4) & 0xf, 16));
      sb.append(Character.forDigit(b & 0xf, 16));
    }
    return sb.toString();
  }

  public String getRandomState() {
    return mRandomState;
  }

  public Class<?> getTargetActivityClass() {
    return mTargetActivityClass;
  }

  private WxUserInfo mTempWxUserInfo;


  public void setTempWxUserInfo(WxUserInfo mTempWxUserInfo) {
    this.mTempWxUserInfo = mTempWxUserInfo;
  }



  private String launchMiniProRespMsg = null;

  public void setLaunchMiniProRespMsg(String launchMiniProRespMsg) {
    this.launchMiniProRespMsg = launchMiniProRespMsg;
  }

  public String getLaunchMiniProRespMsg() {
    // Read-once: a second call returns null until the setter runs again.
    String tempResp = launchMiniProRespMsg;
    launchMiniProRespMsg = null;
    return tempResp;
  }
  private String code;

  public String getCode() {
    String tempResp = code;
    code = null;
    return tempResp;
  }

  public void setCode(String code) {
    this.code = code;
  }


  public WxUserInfo getTempWxUserInfo() {
    WxUserInfo tempWxUserInfo = mTempWxUserInfo;
    mTempWxUserInfo = null;
    return tempWxUserInfo;
  }
}

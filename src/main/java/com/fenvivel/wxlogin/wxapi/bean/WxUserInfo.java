package com.fenvivel.wxlogin.wxapi.bean;

/**
 * The WeChat user as the web user-info API reports it.
 */
public class WxUserInfo {
    private String openid;

    public String getOpenid() {
        return openid;
    }
}

/*
 * Carries the token, its lifetime, refresh token, user openid and scope from a WeChat sign-in as
 * strings, with getters and setters. Every setter returns this object, so several fields can be
 * set in one chained expression.
 */
package com.fenvivel.wxlogin.wxapi.bean;

public class WxAccessToken {
    /**
     * access_token:获取到的凭证
     * expires_in:凭证有效时间
     * refresh_token:刷新 access_token 有效期
     * openid:用户唯一标识，请注意，在未关注公众号时，用户访问公众号的网页，也会产生一个用户和公众号唯一的OpenID
     * scope: 用户授权的作用域，使用逗号（,）分隔
     */
    private String access_token;
    /**
     * The lifetime is kept as a string, so callers must parse it before doing arithmetic on it.
     * Nothing here checks the value.
     */
    private String expires_in;
    private String refresh_token;
    private String openid;
    private String scope;


    public String getAccess_token() {
        return access_token;
    }

    public WxAccessToken setAccess_token(String access_token) {
        this.access_token = access_token;
        return this;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public WxAccessToken setExpires_in(String expires_in) {
        this.expires_in = expires_in;
        return this;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public WxAccessToken setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
        return this;
    }

    public String getOpenid() {
        return openid;
    }

    public WxAccessToken setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public String getScope() {
        return scope;
    }

    public WxAccessToken setScope(String scope) {
        this.scope = scope;
        return this;
    }

}

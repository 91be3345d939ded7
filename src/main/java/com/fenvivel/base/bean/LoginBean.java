/*
 * Holds a single authorization string, kept in a field whose name starts with a capital letter.
 */
package com.fenvivel.base.bean;

/**
 * @功能简介：登录的实体Bean
 */

public class LoginBean {
    private String Authorization;

    public String getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(String authorization) {
        Authorization = authorization;
    }
}

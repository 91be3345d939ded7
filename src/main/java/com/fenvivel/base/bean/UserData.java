package com.fenvivel.base.bean;

/**
 * The user as the server reports it. userGrade "会员用户" marks a VIP; "永久" in userGrade or
 * expTime marks a permanent one.
 */
public class UserData {
    private String userName;
    private String userAvatar;
    private String userGrade;
    private String expTime;

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public String getExpTime() {
        return expTime;
    }
}

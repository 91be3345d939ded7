/*
 * Pairs each event key with its payload class, so that posting and observing a key use a matching
 * type: user info carries UserData, speaking carries a Boolean, and payment carries OrderNoBean.
 */
package com.fenvivel.aichat;

import com.fenvivel.aichat.bean.OrderNoBean;
import com.fenvivel.base.bean.UserData;

public class LiveDataBusEvent {

    /**
     * 用户信息
     */
    public static final String userInfo = "userInfo";
    public static final Class<UserData> userInfo_class = UserData.class;

    /**
     * 说话
     */
    public static final String speakVoice = "speakVoice";
    public static final Class<Boolean> speakVoice_class = Boolean.class;

    /**
     * 支付订单
     */
    public static final String payOrder = "payOrder";
    public static final Class<OrderNoBean> payOrder_class = OrderNoBean.class;

}

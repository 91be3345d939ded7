/*
 * Sends the app's tracking events (launch, account binding, purchases and a custom core action) to
 * the GDT action SDK, and logs each call. The constructor has to run first, because it initialises
 * GDTAction with the configured action-set id, secret key and given channel. Every later method
 * calls the SDK's static GDTAction or ActionUtils helpers directly.
 */
package com.fenvivel.actionsdk.impl;

import android.app.Application;
import android.util.Log;

import com.fenvivel.actionsdk.ActionSdk;
import com.fenvivel.actionsdk.Constants;
import com.fenvivel.actionsdk.EventAction;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.ChannelType;
import com.qq.gdt.action.GDTAction;

import org.json.JSONException;
import org.json.JSONObject;

public class GDTEventAction implements EventAction {

    ActionSdk actionSdk;

    public GDTEventAction(ActionSdk actionSdk, Application application, String channel) {
        this.actionSdk = actionSdk;

        // This init must come before any logAction or ActionUtils call below. The channel argument
        // is passed through unchanged as the reporting channel.
        GDTAction.init(application, Constants.GDT_user_action_set_id, Constants.GDT_AppSecretKey, ChannelType.CHANNEL_TENCENT, channel);
        Log.i(TAG, "初始化");
    }


    public static final String TAG = "GDTEventAction";

    /**
     * 应用激活
     */
    @Override
    public void appLaunch(boolean isFirstTime) {

        // 应用激活
        GDTAction.logAction("START_APP");
        Log.i(TAG, "app启动");
    }


    /**
     * 绑定用户账号
     */
    @Override
    public void onBindAccount(String accountId, boolean isUserAccount) {
        ActionUtils.onBindAccount(accountId, isUserAccount);
        Log.i(TAG, "绑定账号");
    }


    /**
     * 支付并购买
     */
    @Override
    public void payComplete(String contentId, String contentType, String contentGroupType, int quantity, String transactionId, double price, boolean success) {
        // 金额以分为单位上报
        ActionUtils.onPurchase(contentId, contentType, contentGroupType, quantity, transactionId, "CNY", (int) Math.round(price * 100), success);
        // Before this log, onPurchase has received the price in whole fen in CNY; for example, a
        // price of 6.99 becomes Math.round(699.0) = 699.
        Log.i(TAG, "支付成功");
    }


    /**
     * 完成一次核心行为 -->
     * 付费之后 设置
     */
    @Override
    public void payComplete2() {
        // Builds the parameters for a CUSTOM action whose custom_action value names the core user
        // action. The method's doc says it is called after payment.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("custom_action", "UV_CORE_ACTION");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GDTAction.logAction("CUSTOM", jsonObject);
        Log.i(TAG, "支付完成2");

    }


}

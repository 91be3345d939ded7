package com.fenvivel.actionsdk;

/**
 * Implementations are chosen by ActionSdk.init. EmptyEventAction is used when init has set none.
 */
public interface EventAction {
    //游戏启动是否有账号记录
    void appLaunch(boolean zhanghao);
    //绑定账号 是新绑定还是用原来的
    void onBindAccount(String account, boolean zhanghao);
    //支付成功
    void payComplete(String orderId, String id, String currency, int recharge_num, String id2, double id3, boolean success);

    void payComplete2();
}

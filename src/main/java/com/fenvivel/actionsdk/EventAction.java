/*
 * Callbacks for app launch, account binding and payment events, implemented by GDTEventAction and
 * EmptyEventAction.
 */
package com.fenvivel.actionsdk;

public interface EventAction {
    //游戏启动是否有账号记录
    void appLaunch(boolean isFirstTime);
    //绑定账号 是新绑定还是用原来的
    void onBindAccount(String accountId, boolean isUserAccount);
    //支付成功
    void payComplete(String contentId, String contentType, String contentGroupType, int quantity, String transactionId, double price, boolean success);

    void payComplete2();
}

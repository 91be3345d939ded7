package com.fenvivel.actionsdk;

/**
 * Ignores every event, so callers never need a null check.
 */
public class EmptyEventAction implements EventAction {
    @Override
    public void appLaunch(boolean z) {

    }

    @Override
    public void onBindAccount(String account, boolean zhanghao) {

    }

    @Override
    public void payComplete(String orderId, String payWay, String currency, int type, String qudao , double realYuan, boolean isSuccess) {

    }

    @Override
    public void payComplete2() {

    }
}

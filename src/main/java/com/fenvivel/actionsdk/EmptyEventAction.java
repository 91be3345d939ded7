/*
 * An EventAction whose methods all do nothing. ActionSdk returns it when no GDT action is set, so
 * callers never need a null check.
 */
package com.fenvivel.actionsdk;

public class EmptyEventAction implements EventAction {
    @Override
    public void appLaunch(boolean isFirstTime) {

    }

    @Override
    public void onBindAccount(String accountId, boolean isUserAccount) {

    }

    @Override
    public void payComplete(String contentId, String contentType, String contentGroupType, int quantity, String transactionId, double price, boolean success) {

    }

    @Override
    public void payComplete2() {

    }
}

// Stand-in for the GDT user-action SDK's action helpers (ad attribution service, not rebuilt here): logs what it is given.
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {
    private static final String TAG = "GDTAction";

    public static void onBindAccount(String accountId, boolean isUserAccount) {
        Log.i(TAG, "onBindAccount " + accountId + " " + isUserAccount);
    }

    public static void onPurchase(String contentId, String contentType, String contentGroupType, int quantity,
                                  String transactionId, String currency, int valueInCents, boolean success) {
        Log.i(TAG, "onPurchase " + contentId + " " + contentType + " " + contentGroupType + " x" + quantity
                + " " + transactionId + " " + valueInCents + " " + currency + " success=" + success);
    }
}

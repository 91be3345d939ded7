// Stand-in for the JVerification SDK's entry point (sign-in service, not rebuilt here).
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

/**
 * One-tap login answers at once with a fresh one-time token; no login page is shown. Whether
 * one-tap login is offered follows the device's SIM state.
 */
public class JVerificationInterface {
    private static final String TAG = "JVerificationInterface";
    private static JVerifyUIConfig portraitConfig;
    private static JVerifyUIConfig landscapeConfig;

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) callback.onResult(8000, "init success");
    }

    public static boolean checkVerifyEnable(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static void clearPreLoginCache() {
        Log.d(TAG, "clearPreLoginCache");
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        answer(context, listener);
    }

    public static void getToken(Context context, VerifyListener listener) {
        answer(context, listener);
    }

    /** Reports code 6000 with a new token on the main thread, as the callers expect of a success. */
    private static void answer(Context context, VerifyListener listener) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? "" : tm.getSimOperatorName();
        String token = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(6000, token, operator));
    }
}

/*
 * Works out the device's mobile carrier as "CM", "CU", "CT" or "UNKNOWN". e is the entry point: it
 * uses b's stored answer while that is under three minutes old and recognised, and otherwise calls
 * c for a fresh lookup. c tries f and then d.d, and writes a recognised result with the current
 * time through cn.jiguang.verifysdk.b.i. a registers a cellular network callback whose onLost sets
 * a_4, which makes the next e call do a fresh lookup even if the stored answer is still valid.
 */
package cn.jiguang.verifysdk.i;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.text.TextUtils;

import org.json.JSONObject;

public class c {
    /**
     * Written by onLost and by e. e clears it after each fresh lookup, so one lost network forces
     * one refresh.
     */
    static boolean a_4 = false;//网络状态变化需要重新获取运营商信息
    static boolean b = false;//网络断开时置为true

    /**
     * Uses the application context because the registration lives on after this call. Each call
     * adds another callback, and any exception from the lookup or the registration is caught, so
     * the flags are never set.
     */
    public static void a(Context context) {
        try {
            Context mContext = context.getApplicationContext();
            ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            if (mConnectivityManager != null) {
                mConnectivityManager.registerNetworkCallback(
                        builder
                                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) //蜂窝网络传输
                                .build()
                        , new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onLost(Network network) {
                                super.onLost(network);
                                m.c("AndroidOperatorUtils", "onLost");
                                a_4 = true;
                                b = true;
                            }
                        });
            } else {
                m.c("AndroidOperatorUtils", "ConnectivityManager is null" + mConnectivityManager + "ConnectivityManager:" + context);
            }
        } catch (Throwable e) {
            m.i("AndroidOperatorUtils", "updateCacheListener error:" + e);
        }
    }

    //可能返回UNKNOWN
    public static String b(Context context) {
        // Elapsed milliseconds since the stored time. For example, 100000 ms is under the 180000
        // ms limit, so the stored operator is returned; 200000 ms gives "UNKNOWN".
        long last = System.currentTimeMillis() - cn.jiguang.verifysdk.b.i.a().c(context);
        String result = "UNKNOWN";
        if (last < 1000 * 60 * 3) {
            return cn.jiguang.verifysdk.b.i.a().a(context);
        }
        return result;
    }

    /**
     * Fresh lookup. If f or d.d throws, operator keeps its last assigned value. Only CM, CU or CT
     * are stored, so any other result leaves the stored operator and its time untouched.
     */
    public static String c(Context context) {
        String operator = "UNKNOWN";
        try {
            operator = f(context);
            m.b("AndroidOperatorUtils", "[getOperatorFromCM] netOperator = " + operator);
            if ("UNKNOWN".equals(operator)) {
                operator = d.d(context);
            }
        } catch (Throwable e) {
            m.i("AndroidOperatorUtils", "getNetOperator error:" + e);
        }
        cn.jiguang.verifysdk.test.a.h(7007, "网络运营商", operator);
        // TextUtils.isEmpty also covers a null result from d.d before equals is called.
        if (!TextUtils.isEmpty(operator) && (operator.equals("CM") || operator.equals("CU") || operator.equals("CT"))) {
            long time = System.currentTimeMillis();
            cn.jiguang.verifysdk.b.i.a().a(context, time);
            cn.jiguang.verifysdk.b.i.a().a(context, operator);
        }
        return operator;
    }


    /**
     * Stores an empty operator and leaves the time alone. e treats the empty string as a miss, so
     * the next call goes to c.
     */
    public static void d(Context context) {
        cn.jiguang.verifysdk.b.i.a().a(context, "");
    }


    public static String e(Context context) {
        String operator = b(context);
        // For example, a stored "CT" that is 60 s old with a_4 false is used as is. The same "CT"
        // with a_4 true, or any unrecognised value, goes to c.
        if (a_4 || !(operator.equals("CM") || operator.equals("CU") || operator.equals("CT"))) {
            operator = c(context);
            a_4 = false;
            m.b("AndroidOperatorUtils", "getNetOperator from api netOperator=:" + operator);
        } else {
            m.b("AndroidOperatorUtils", "getNetOperator from cache netOperator=:" + operator);
        }
        return operator;
    }

    /**
     * optString returns "" when operatorType is missing, so the switch never sees null and that
     * case maps to UNKNOWN. A null g, a null object or any exception also gives UNKNOWN.
     */
    private static String f(Context context) {
        try {
            cn.jiguang.verifysdk.e.g w = cn.jiguang.verifysdk.e.g.c(context);
            if (w != null) {
                JSONObject obj = w.d(context);
                if (obj != null) {
                    String operatortype = obj.optString("operatorType");
                    switch (operatortype) {
                        case "1":
                            return "CM";
                        case "2":
                            return "CU";
                        case "3":
                            return "CT";
                        default:
                            return "UNKNOWN";
                    }
                }
            }
        } catch (Throwable e) {
            m.i("AndroidOperatorUtils", "getOperatorFromCM error:" + e);
        }
        return "UNKNOWN";
    }
}

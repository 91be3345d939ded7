// Stand-in for the OAID helper library's entry point (device advertising id, not rebuilt here).
package com.flayone.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Answers at once with an id made once per install and kept. */
public class MyOAID {

    public static void init(Context context, ResultCallBack callBack) {
        callBack.onResult(installId(context));
    }

    public static void getOAID(Context context, ResultCallBack callBack) {
        callBack.onResult(installId(context));
    }

    private static synchronized String installId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("oaid_stand_in", Context.MODE_PRIVATE);
        String id = sp.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("oaid", id).apply();
        }
        return id;
    }
}

/*
 * Stores one value as a Gson JSON string under keyName in the SPUtil store named spName, and
 * parses it back with typeOfT so generic types such as lists keep their element type.
 */
package com.fenvivel.base.dataProvide;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenvivel.base.util.SPUtil;

import java.lang.reflect.Type;

public class SpListDataProvider<T> implements ContextDataProvide<T> {

    final String spName;
    final String keyName;
    final Type typeOfT;

    public SpListDataProvider(String spName, String name, Type typeOfT) {
        this.spName = spName;
        this.keyName = name;
        this.typeOfT = typeOfT;
    }

    @Override
    public T readData(Context context) {
        String searchListJson = (String) SPUtil.getInstance(this.spName).get(context, this.keyName, "");
        T data;
        Gson gson = new Gson();
        // A missing or empty entry gives null instead of a parsed value.
        if (TextUtils.isEmpty(searchListJson)) {
            data = null;
        }else {
            data = gson.fromJson(searchListJson, typeOfT);
        }
        return data;
    }

    @Override
    public void saveData(Context context, T t) {
        // A null value writes nothing and leaves any stored entry in place; clearAll is what
        // removes it.
        if (t != null) {
            Gson gson = new Gson();
            String dataStr = gson.toJson(t);
            SPUtil.getInstance(this.spName).put(context, this.keyName, dataStr);
        }
    }

    @Override
    public void clearAll(Context context) {
        SPUtil.getInstance(this.spName).remove(context, this.keyName);
    }
}

/*
 * Contract for reading, saving and clearing one value kept through an Android Context.
 */
package com.fenvivel.base.dataProvide;

import android.content.Context;

public interface ContextDataProvide<T> {
    T readData(Context context);
    void saveData(Context context, T t);
    void clearAll(Context context);
}

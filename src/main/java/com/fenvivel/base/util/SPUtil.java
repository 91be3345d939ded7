/*
 * Keeps one cached SPUtil per file name and picks the typed SharedPreferences getter or putter
 * from the runtime type of the default or value. Each call looks the file up again through the
 * given Context, so an instance holds only the name and works with any Context of the app.
 */
package com.fenvivel.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * One SharedPreferences file per name. Values are Boolean, Integer, Long, Float or String, and
 * get returns the stored value typed like its default.
 */
public class SPUtil {

    /**
     * Shared by all callers and guarded by the class lock of getInstance; entries are never
     * removed, even after delete.
     */
    private static final Map<String, SPUtil> instances = new HashMap<>();
    private final String spName;

    private SPUtil(String spName) {
        this.spName = spName;
    }

    public static synchronized SPUtil getInstance(String spName) {
        SPUtil spUtil = instances.get(spName);
        if (spUtil == null) {
            spUtil = new SPUtil(spName);
            instances.put(spName, spUtil);
        }
        return spUtil;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public Object get(Context context, String key, Object def) {
        SharedPreferences sp = sp(context);
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        // Any other default type, such as Double, falls back to a String lookup with the default's
        // toString(); a null default gives null when the key is absent. Reading a key stored under
        // another type throws ClassCastException from SharedPreferences.
        return sp.getString(key, def == null ? null : def.toString());
    }

    public void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A Double such as 1.5 is stored as the String "1.5", so reading it back needs a
            // String default; a null value makes putString act like remove.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but the new value is visible to the next get at
        // once.
        editor.apply();
    }

    public void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Empties the file and, where the system allows it, deletes it.
     */
    public void delete(Context context) {
        // commit blocks until the cleared file is written, before it is deleted.
        sp(context).edit().clear().commit();
        // deleteSharedPreferences exists only from API 24; below that the emptied file stays on
        // disk.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.deleteSharedPreferences(spName);
        }
    }
}

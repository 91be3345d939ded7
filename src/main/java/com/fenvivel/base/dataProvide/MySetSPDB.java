/*
 * Keeps an ordered item list cached in memory and stored as one JSON entry through
 * SpListDataProvider, with the subclass's isEquals deciding which items match. initData loads the
 * list on first use, and later calls reuse the cache until deleteSpFile drops it. Adding moves an
 * equal item to the insertion end, trims the list to the size limit and writes the whole list
 * back.
 */
package com.fenvivel.base.dataProvide;

import android.content.Context;

import com.fenvivel.base.util.SPUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class MySetSPDB<T> {

    private List<T> data;
    /**
     * A value of zero or less, including the default -1, means the list length has no cap.
     */
    private int size = -1;
    private boolean isHeadInsert = false;
    private SpListDataProvider<List<T>> spListDataProvider;

    public MySetSPDB(String spName , String name, Type typeOfT) {
        spListDataProvider = new SpListDataProvider<>(spName, name, typeOfT);
    }

    public MySetSPDB(String spName , String name, Type typeOfT, int size) {
        spListDataProvider = new SpListDataProvider<>(spName, name, typeOfT);
        this.size = size;
    }

    public MySetSPDB(String spName , String name, Type typeOfT, boolean isHeadInsert) {
        spListDataProvider = new SpListDataProvider<>(spName, name, typeOfT);
        this.isHeadInsert = isHeadInsert;
    }

    protected abstract boolean isEquals(T a, T b);

    public void init(Context context) {
        initData(context);
    }

    public void addItem(Context context, T user) {
        if (user == null) {
            return;
        }

        initData(context);
        this.removeItemToList(user);

        if (isHeadInsert) {
            this.data.add(0, user);
            // Head insertion puts the newest item first, so the oldest sits at the end: with size
            // 3 and [b, c, d], adding a gives [a, b, c, d], and d is dropped.
            if (size > 0 && this.data.size() > size) {
                this.data.remove(this.data.size() - 1);
            }
        }else {
            this.data.add(user);
            if (size > 0 && this.data.size() > size) {
                this.data.remove(0);
            }
        }

        this.spListDataProvider.saveData(context, this.data);
    }

    private void initData(Context context) {
        if (this.data == null) {
            this.data = this.spListDataProvider.readData(context);
        }

        // When nothing is stored yet, readData returns null; an empty LinkedList lets later calls
        // add and iterate without a null check.
        if (this.data == null) {
            this.data = new LinkedList<>();
        }
    }

    public void removeItem(Context context, T user) {
        if (user == null) {
            return;
        }

        this.initData(context);

        boolean isRemove = this.removeItemToList(user);
        if (isRemove) {
            this.spListDataProvider.saveData(context, this.data);
        }
    }

    public void clearAll(Context context) {
        this.initData(context);
        this.data.clear();
        this.spListDataProvider.clearAll(context);
    }

    public void deleteSpFile(Context context){
        SPUtil.getInstance(spListDataProvider.spName).delete(context);
        // The list is read again, so deleted items are neither returned nor written back.
        this.data = null;
    }

    /**
     * Only the first equal item is removed. Returning right after remove avoids continuing the
     * for-each over a changed list, which would throw ConcurrentModificationException.
     */
    private boolean removeItemToList(T user) {
        for (T a : this.data) {
            if (isEquals(a, user)) {
                this.data.remove(a);
                return true;
            }
        }
        return false;
    }

    private boolean contains(T user) {
        for (T a : this.data) {
            if (isEquals(a, user)) {
                return true;
            }
        }
        return false;
    }

    public boolean isInData(Context context, T user) {
        if (user == null) {
            return false;
        }

        this.initData(context);
        return contains(user);
    }

    public List<T> getData(Context context) {
        initData(context);
        // A copy is returned, so changes by the caller reach neither the cached list nor storage.
        return new ArrayList<>(this.data);
    }
}

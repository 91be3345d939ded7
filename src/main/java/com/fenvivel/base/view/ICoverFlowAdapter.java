package com.fenvivel.base.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items of a CoverFlowView. getView makes a new item view; getData binds an item view that the
 * cover flow reuses for another position.
 */
public interface ICoverFlowAdapter {
    long getItemId(int position);

    int getCount();

    Object getItem(int position);

    View getView(int position, View convertView, ViewGroup parent);

    void getData(View view, int position);
}

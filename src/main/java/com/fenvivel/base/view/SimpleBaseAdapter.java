/*
 * getView takes the holder from a recycled view's tag or asks the subclass for a new one, then
 * always binds it, so subclasses create views only in onCreateViewHolder and fill them only in
 * onBindViewHolder.
 */
package com.fenvivel.base.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * BaseAdapter with the holder pattern: a row's holder is kept in its view's tag and reused with
 * the convert view.
 */
public abstract class SimpleBaseAdapter extends BaseAdapter {

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, int position);

    public abstract void onBindViewHolder(ViewHolder holder, int position, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view whose tag holds something else gets a fresh holder instead.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = onCreateViewHolder(parent, getItemViewType(position), position);
            holder.itemView.setTag(holder);
        }
        onBindViewHolder(holder, position, parent);
        return holder.itemView;
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}

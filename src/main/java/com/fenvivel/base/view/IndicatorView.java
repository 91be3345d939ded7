package com.fenvivel.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list of tabs built by an adapter; one of them is selected at a time. Vertical unless the
 * layout sets android:orientation.
 */
public class IndicatorView extends LinearLayout {

    private IndicatorViewAdapter adapter;
    private int selectPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    /**
     * Rebuilds the tabs. The selection is kept while it is still in range, else it goes back to 0.
     */
    public void setAdapter(IndicatorViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        int size = adapter.getSize();
        if (selectPosition >= size) {
            selectPosition = 0;
        }
        for (int i = 0; i < size; i++) {
            View view = adapter.createView(i, getContext());
            final int position = i;
            view.setOnClickListener(v -> select(position));
            addView(view);
        }
        refresh();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    private void select(int position) {
        selectPosition = position;
        refresh();
        adapter.onSelect(position);
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            if (i == selectPosition) {
                adapter.setSelectView(i, getChildAt(i));
            } else {
                adapter.setNoSelectView(i, getChildAt(i));
            }
        }
    }

    public interface IndicatorViewAdapter {
        int getSize();

        View createView(int position, Context context);

        void setSelectView(int position, View view);

        void setNoSelectView(int position, View view);

        void onSelect(int position);
    }
}

package com.fenvivel.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * While intercepting, takes every touch for itself: children never receive touch events, and all
 * of them go to this layout's onTouchEvent. It starts not intercepting.
 */
public class InterceptFrameLayout extends FrameLayout {
    private boolean intercept;

    public InterceptFrameLayout(Context context) {
        super(context);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept;//直接拦截
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}

package com.fenvivel.aichat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Takes every touch for itself: children never receive touch events, and all of them go to this
 * layout's onTouchEvent.
 */
public class InterceptFrameLayout extends FrameLayout {
    public InterceptFrameLayout(Context context) {
        super(context);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;//直接拦截
    }
}

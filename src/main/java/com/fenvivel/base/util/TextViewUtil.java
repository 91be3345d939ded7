package com.fenvivel.base.util;

import android.text.StaticLayout;
import android.text.TextPaint;

public class TextViewUtil {

    /**
     * Height of text laid out at width with paint; 0 when width is not positive (view not laid
     * out yet).
     */
    public static int measureTextHeight(String text, TextPaint paint, int width) {
        if (width <= 0) {
            return 0;
        }
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build().getHeight();
    }
}

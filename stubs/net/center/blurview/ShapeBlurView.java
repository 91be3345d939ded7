// Stand-in for the ShapeBlurView library's blurred backdrop: draws a plain translucent dark overlay (blurring is a renderer's part, not rebuilt here).
package net.center.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {
    private static final int OVERLAY_COLOR = 0x99000000;

    public ShapeBlurView(Context context) {
        super(context);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Builder build(Context context) {
        return new Builder();
    }

    public void refreshView(Builder builder) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(OVERLAY_COLOR);
    }

    /** Blur settings; the callers set none. */
    public static class Builder {
    }
}

/*
 * The owning view forwards its onDraw and onTouchEvent calls here. The triangle path is rebuilt on
 * every draw from the current size, padding and scroll, and the popup is built on the first tap
 * and reused afterwards. A pressed flag set on ACTION_DOWN ties each gesture together, so the list
 * opens only when both the down and the up land in the touch zone.
 */
package com.fenvivel.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.fenvivel.base.R;

/**
 * The drop-down part shared by DropTextView and DropEditText: a triangle at the right edge, and a
 * tap within drawableTouchOffsetX px of that edge opens the adapter's rows under the view; the
 * chosen row's toString() becomes the text.
 */
class DropDown {
    private final TextView view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    /** Width of the triangle; the view keeps this much right padding, and as much again. */
    private final int size;
    private int drawableTouchOffsetX;
    private ListAdapter adapter;
    private ListPopupWindow popup;
    private boolean pressed;

    DropDown(TextView view, AttributeSet attrs) {
        this.view = view;
        Context context = view.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
        paint.setColor(a.getColor(R.styleable.TriangleView_triangleColor, view.getCurrentTextColor()));
        a.recycle();
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2, size is 16 px and the touch zone 64 px wide.
        size = Math.round(8 * density);
        drawableTouchOffsetX = Math.round(32 * density);
        if (view.getPaddingRight() < size * 2) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), size * 2, view.getPaddingBottom());
        }
    }

    int getDrawableTouchOffsetX() {
        return drawableTouchOffsetX;
    }

    void setDrawableTouchOffsetX(int px) {
        drawableTouchOffsetX = px;
    }

    void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (popup != null) {
            popup.setAdapter(adapter);
        }
    }

    void draw(Canvas canvas) {
        // The triangle starts half a size inside the right padding and is one size wide, so with
        // padding 2×size it spans from 1.5×size to 0.5×size left of the edge; scroll is added
        // because the canvas scrolls with the text.
        float right = view.getWidth() - view.getPaddingRight() + size / 2f + view.getScrollX();
        float centerY = view.getHeight() / 2f + view.getScrollY();
        triangle.reset();
        // A downward triangle size wide and size/2 tall around the vertical centre: flat top at
        // centerY - size/4, tip at centerY + size/4.
        triangle.moveTo(right, centerY - size / 4f);
        triangle.lineTo(right + size, centerY - size / 4f);
        triangle.lineTo(right + size / 2f, centerY + size / 4f);
        triangle.close();
        canvas.drawPath(triangle, paint);
    }

    /** True when the touch belongs to the drop-down and the view should not handle it. */
    boolean onTouchEvent(MotionEvent event) {
        // Measured from the view's right edge, not the padding: with a 64 px offset on a 400 px
        // wide view, x of 336 or more is in the zone.
        boolean inZone = event.getX() >= view.getWidth() - drawableTouchOffsetX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down only in the zone and with an adapter leaves the rest of the
                // view to its own touch handling, such as caret placement in an EditText.
                pressed = inZone && adapter != null;
                return pressed;
            case MotionEvent.ACTION_UP:
                // A release that slid out of the zone ends the gesture without opening the list.
                if (pressed && inZone) {
                    show();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                // Moves are consumed for the whole pressed gesture, so the view does not scroll or
                // select text meanwhile.
                return pressed;
        }
        // Both UP and CANCEL end the gesture: pressed is cleared, and its old value tells the
        // owner whether to skip its own handling.
        boolean was = pressed;
        pressed = false;
        return was;
    }

    private void show() {
        // An empty adapter opens nothing, though the tap is still consumed.
        if (adapter.getCount() == 0) {
            return;
        }
        if (popup == null) {
            popup = new ListPopupWindow(view.getContext());
            popup.setAnchorView(view);
            // Modal, so the popup takes all touch and key input while it is open.
            popup.setModal(true);
            popup.setAdapter(adapter);
            popup.setOnItemClickListener((parent, row, position, id) -> {
                // The item is read from the current adapter field, which setAdapter also updates,
                // so a later adapter changes what a pick writes.
                Object item = adapter.getItem(position);
                view.setText(item == null ? "" : item.toString());
                if (view instanceof EditText) {
                    ((EditText) view).setSelection(view.length());
                }
                popup.dismiss();
            });
        }
        popup.show();
    }
}

package com.fenvivel.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text with a drop-down of choices: a tap near the right edge lists the adapter's rows, and
 * choosing one replaces the text. The rest of the view is edited as usual.
 */
public class DropEditText extends AppCompatEditText {
    private final DropDown dropDown;

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        dropDown = new DropDown(this, attrs);
    }

    public int getDrawableTouchOffsetX() {
        return dropDown.getDrawableTouchOffsetX();
    }

    /** Width in px, from the right edge, of the part that opens the list. */
    public void setDrawableTouchOffsetX(int px) {
        dropDown.setDrawableTouchOffsetX(px);
    }

    public void setAdapter(ListAdapter adapter) {
        dropDown.setAdapter(adapter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dropDown.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dropDown.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

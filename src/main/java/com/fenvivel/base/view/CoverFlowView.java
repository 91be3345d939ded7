package com.fenvivel.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.fenvivel.base.R;

/**
 * Cover flow: the item at the top position in front and the neighbours on both sides, smaller and
 * behind it; the list wraps around. With n visible items there are n children: the side ones
 * first, the farthest first, and the front item last (getChildAt(n - 1)). A step or a horizontal
 * swipe slides the items by one over 300 ms.
 */
public class CoverFlowView extends FrameLayout {

    /** Values of the coverflowGravity attribute. */
    public static final int GRAVITY_TOP = 0;
    public static final int GRAVITY_CENTER_VERTICAL = 1;
    public static final int GRAVITY_BOTTOM = 2;

    private static final long STEP_DURATION = 300;
    /** Scale of an item one place away from the front. */
    private static final double SIDE_SCALE = 0.75;

    private final int visibleImage;
    private final int coverGravity;
    private final int touchSlop;
    private ICoverFlowAdapter adapter;
    private OnTopViewChangeListener listener;
    private int topPosition;
    private ValueAnimator animator;
    /** Direction of the running step (1 forward, -1 back, 0 none) and how far it has got. */
    private int direction;
    private float progress;
    private float downX;

    public CoverFlowView(Context context) {
        this(context, null);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageCoverFlowView);
        int visible = a.getInt(R.styleable.ImageCoverFlowView_visibleImage, 3);
        coverGravity = a.getInt(R.styleable.ImageCoverFlowView_coverflowGravity, GRAVITY_CENTER_VERTICAL);
        a.recycle();
        // an odd count, so the front item has as many neighbours on each side
        visibleImage = Math.max(visible, 1) / 2 * 2 + 1;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
    }

    public ICoverFlowAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ICoverFlowAdapter adapter) {
        direction = 0;
        if (animator != null) {
            animator.cancel();
        }
        progress = 0f;
        this.adapter = adapter;
        topPosition = 0;
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        for (int slot = 0; slot < visibleImage; slot++) {
            addView(adapter.getView(wrap(slotOffset(slot, visibleImage)), null, this));
        }
        requestLayout();
    }

    public void setOnTopViewChangeListener(OnTopViewChangeListener listener) {
        this.listener = listener;
    }

    /** Brings the item before the front one to the front. */
    public void gotoPrevious() {
        step(-1);
    }

    /** Brings the item after the front one to the front. */
    public void gotoForward() {
        step(1);
    }

    private void step(int dir) {
        if (getChildCount() == 0) {
            return;
        }
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
        direction = dir;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(STEP_DURATION);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            applyOffsets();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishStep();
            }
        });
        animator.start();
    }

    /** Moves the top position and puts each child in its new slot; the one that left is rebound. */
    private void finishStep() {
        int dir = direction;
        if (dir == 0) {
            return;
        }
        direction = 0;
        progress = 0f;
        int n = getChildCount();
        int k = n / 2;
        View[] byOffset = new View[n];
        for (int slot = 0; slot < n; slot++) {
            byOffset[slotOffset(slot, n) + k] = getChildAt(slot);
        }
        topPosition = wrap(topPosition + dir);
        View leaving = byOffset[k - dir * k];
        View[] bySlot = new View[n];
        for (int slot = 0; slot < n; slot++) {
            int offset = slotOffset(slot, n);
            int old = offset + dir;
            if (Math.abs(old) <= k) {
                bySlot[slot] = byOffset[old + k];
            } else {
                bySlot[slot] = leaving;
                adapter.getData(leaving, wrap(topPosition + offset));
            }
        }
        detachAllViewsFromParent();
        for (int slot = 0; slot < n; slot++) {
            attachViewToParent(bySlot[slot], slot, bySlot[slot].getLayoutParams());
        }
        requestLayout();
        applyOffsets();
        if (listener != null) {
            listener.onTopViewChange(topPosition);
        }
    }

    private int wrap(int position) {
        int count = adapter.getCount();
        return (position % count + count) % count;
    }

    /** Place of a slot relative to the front: slots 0,1 are -k,+k, then -(k-1),+(k-1) ... and 0 last. */
    private static int slotOffset(int slot, int n) {
        int last = n - 1;
        if (slot == last) {
            return 0;
        }
        int distance = (last - slot + 1) / 2;
        return slot % 2 == 0 ? -distance : distance;
    }

    private float currentOffset(int slot) {
        return slotOffset(slot, getChildCount()) - direction * progress;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = (width - w) / 2;
            int y;
            if (coverGravity == GRAVITY_TOP) {
                y = getPaddingTop();
            } else if (coverGravity == GRAVITY_BOTTOM) {
                y = height - getPaddingBottom() - h;
            } else {
                y = (height - h) / 2;
            }
            child.layout(x, y, x + w, y + h);
        }
        applyOffsets();
    }

    private void applyOffsets() {
        int n = getChildCount();
        float unit = getWidth() / (2f * (n / 2 + 1));
        for (int slot = 0; slot < n; slot++) {
            float offset = currentOffset(slot);
            View child = getChildAt(slot);
            float scale = (float) Math.pow(SIDE_SCALE, Math.abs(offset));
            child.setTranslationX(offset * unit);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        invalidate();
    }

    /** The farther an item is from the front, the earlier it is drawn. */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        for (int slot = 0; slot < childCount; slot++) {
            int rank = 0;
            for (int other = 0; other < childCount; other++) {
                float a = Math.abs(currentOffset(other));
                float b = Math.abs(currentOffset(slot));
                if (a > b || (a == b && other < slot)) {
                    rank++;
                }
            }
            if (rank == drawingPosition) {
                return slot;
            }
        }
        return drawingPosition;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (dx > touchSlop) {
                    gotoPrevious();
                } else if (dx < -touchSlop) {
                    gotoForward();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnTopViewChangeListener {
        void onTopViewChange(int position);
    }
}

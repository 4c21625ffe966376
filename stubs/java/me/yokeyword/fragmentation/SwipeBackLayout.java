// Stand-in for the unserved Fragmentation library's SwipeBackLayout: a layout whose content is
// dragged away from the chosen edge; released past a third of its width it calls back.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT;

    private final int edgeSize;
    private final int touchSlop;
    private int edgeOrientation = EDGE_LEFT;
    private boolean enabled = true;
    private Runnable onSwipeBack;
    private float downX;
    private int edge;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEdgeOrientation(int orientation) {
        edgeOrientation = orientation;
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    public void setOnSwipeBack(Runnable action) {
        onSwipeBack = action;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled || getChildCount() == 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                edge = downX <= edgeSize ? EDGE_LEFT : downX >= getWidth() - edgeSize ? EDGE_RIGHT : 0;
                edge &= edgeOrientation;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                dragging = edge != 0 && (edge == EDGE_LEFT ? dx : -dx) > touchSlop;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        View content = getChildAt(0);
        float dx = ev.getX() - downX;
        float offset = edge == EDGE_LEFT ? Math.max(dx, 0) : Math.min(dx, 0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the content jumps straight back with no animation, and the callback
                // decides what follows; the library's layout instead settles the dragged view off
                // screen when it is released past its threshold.
                content.setTranslationX(0);
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(offset) > getWidth() / 3f && onSwipeBack != null) {
                    onSwipeBack.run();
                }
                break;
        }
        return true;
    }
}

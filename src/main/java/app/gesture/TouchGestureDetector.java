/*
 * Turns raw touch events into drag, fling and scale callbacks on a TransformListener.
 * handleTouchEvent tracks one active pointer, starts a drag once movement passes the touch slop,
 * and on release reports a fling if the tracked velocity is fast enough; scale callbacks arrive
 * through scaleDetector, which this class listens to. activePointerIndex is refreshed after every
 * event so the coordinate getters read the active pointer.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureDetector implements ScaleGestureDetector.OnScaleGestureListener {
    public final ScaleGestureDetector scaleDetector;
    /**
     * Platform minimum fling speed scaled for the screen density, in pixels per second.
     */
    public final float minFlingVelocity;
    public final float touchSlop;
    public boolean isDragging;
    public float lastX;
    public float lastY;
    public VelocityTracker velocityTracker;
    /**
     * -1 means no pointer is being tracked.
     */
    public int activePointerId = -1;
    public int activePointerIndex = 0;
    public TransformListener listener;

    public TouchGestureDetector(Context context, TransformListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        scaleDetector = new ScaleGestureDetector(context, this);
        // Quick scale is off, so only two-finger pinches drive scaling.
        scaleDetector.setQuickScaleEnabled(false);
    }

    public boolean isScaleInProgress() {
        return scaleDetector.isInProgress();
    }

    public final float getLastX(MotionEvent event) {
        // If activePointerIndex is not valid for this event and getX throws, the first pointer's
        // coordinate is used instead.
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
        }
        return event.getX();
    }

    public final float getLastY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
        }
        return event.getY();
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture tracks the first pointer and starts a fresh velocity tracker.
                activePointerId = event.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                lastX = getLastX(event);
                lastY = getLastY(event);
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                float x = getLastX(event);
                float y = getLastY(event);
                float dx = x - lastX;
                float dy = y - lastY;

                // Before dragging, lastX and lastY stay at the down point, so slop is measured
                // from there: with slop 8, a move to (5,0) does nothing and a later one to (9,0)
                // starts a drag and reports (9,0).
                if (!isDragging) {
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                    // Only moves made while dragging feed the velocity tracker.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the tracker without reporting any fling.
                activePointerId = -1;
                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                if (isDragging) {
                    if (velocityTracker != null) {
                        lastX = getLastX(event);
                        lastY = getLastY(event);
                        
                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(event);
                        // The 1000 unit gives pixels per second, matching minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        float vX = velocityTracker.getXVelocity();
                        float vY = velocityTracker.getYVelocity();
                        // The larger component decides: vX -1200 and vY 300 fling if 1200 reaches
                        // the minimum, and the listener receives the negated values 1200 and -300.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // The tracker is recycled on every up, whether or not a drag happened.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                // Switching to the other pointer and resetting lastX and lastY keeps the next drag
                // delta from jumping to a different finger; only indices 0 and 1 are considered.
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }

        // With no active pointer this looks up pointer id 0; an absent id yields -1 from
        // findPointerIndex.
        activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        // Every event is reported as consumed.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        // NaN or infinite factors are dropped and reported as unconsumed, so the detector keeps
        // accumulating from the last accepted factor.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Accepting every start lets any pinch proceed.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        listener.onScaleEnd();
    }
}

/*
 * Drives a fling over content larger than its viewport: fling configures scroller with bounds
 * taken from the content rectangle, then run, posted to view, feeds per-frame deltas to the
 * listener and reposts itself until scroller finishes. fling must be called before run is first
 * posted.
 */
package app.gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import androidx.core.widget.ScrollerCompat;

public class FlingRunner implements Runnable {
    public final ScrollerCompat scroller;
    public final OnFlingRunningListener listener;
    public final View view;
    public int lastX;
    public int lastY;

    public FlingRunner(Context context, OnFlingRunningListener listener, View view) {
        this.scroller = ScrollerCompat.create(context);
        this.listener = listener;
        this.view = view;
    }

    public void fling(RectF displayRect, int viewportWidth, int viewportHeight, int velocityX, int velocityY) {
        // Offsets are the negated rect position; left -100 and width 1500 in a 1000 viewport give
        // startX 100 and a range of 0 to 500.
        int startX = Math.round(-displayRect.left);
        int minX, maxX, minY, maxY;

        if (viewportWidth < displayRect.width()) {
            minX = 0;
            maxX = Math.round(displayRect.width() - viewportWidth);
        } else {
            // Content no wider than the viewport pins the horizontal range to the current offset,
            // leaving only vertical motion.
            maxX = startX;
            minX = maxX;
        }

        int startY = Math.round(-displayRect.top);
        if (viewportHeight < displayRect.height()) {
            minY = 0;
            maxY = Math.round(displayRect.height() - viewportHeight);
        } else {
            minY = startY;
            maxY = startY;
        }

        lastX = startX;
        lastY = startY;

        // No fling is started when both offsets already sit at their maximum.
        if (startX != maxX || startY != maxY) {
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
        }
    }

    @Override
    public void run( )
    {
        if (scroller.isFinished()) {
            return;
        }

        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();

            // Deltas are old minus new offset, so moving from 100 to 130 reports dx -30, the
            // direction the content rect moves.
            listener.onFlingRunning(lastX - newX, lastY - newY);

            lastX = newX;
            lastY = newY;

            // Reposted only while computeScrollOffset reports more motion.
            view.postOnAnimation(this);
        }
    }

    public interface OnFlingRunningListener {
        void onFlingRunning(int dx, int dy);
    }

}

// Stand-in for the unserved timelineview library: only the members this app calls.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * One step of a vertical timeline: a marker in the middle and a line above and below it.
 * x draws the line above the marker, y the line below; b() applies them.
 */
public class TimelineView extends View {
    public boolean x = true;
    public boolean y = true;
    private boolean drawStart = true;
    private boolean drawEnd = true;
    private Drawable marker;
    private final Paint linePaint = new Paint();

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(4f);
    }

    public void b() {
        drawStart = x;
        drawEnd = y;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (drawStart) canvas.drawLine(cx, 0f, cx, cy, linePaint);
        if (drawEnd) canvas.drawLine(cx, cy, cx, getHeight(), linePaint);
        if (marker != null) {
            int r = Math.min(getWidth(), getHeight()) / 4;
            marker.setBounds((int) cx - r, (int) cy - r, (int) cx + r, (int) cy + r);
            marker.draw(canvas);
        }
    }
}

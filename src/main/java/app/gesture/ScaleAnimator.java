/*
 * Animates toward targetScale around a fixed focus over 200 ms: each frame computes where the
 * value e.a reads from matrix should be on an accelerate-decelerate curve and sends the listener
 * the factor needed to reach it, reposting itself on view until the curve ends.
 */
package app.gesture;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class ScaleAnimator implements Runnable {
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public final long startTime;
    public final float startScale;
    public final float targetScale;
    public final float focusX;
    public final float focusY;
    public final TransformListener listener;
    public final View view;
    public final Matrix matrix;

    public ScaleAnimator(float targetScale, float focusX, float focusY, View view, Matrix matrix, TransformListener listener) {
        this.focusX = focusX;
        this.focusY = focusY;
        // Wall-clock start; each run measures elapsed time from here.
        startTime = System.currentTimeMillis();
        startScale = c.j.a.c.b.n.e.a(matrix);
        this.targetScale = targetScale;
        this.view = view;
        this.matrix = matrix;
        this.listener = listener;
    }

    @Override
    public void run( )
    {
        long elapsedTime = System.currentTimeMillis() - startTime;
        // The animation lasts 200 ms
        float progress = Math.min(1, 1.0f * elapsedTime / 200);
        float interpolatedProgress = interpolator.getInterpolation(progress);
        float currentTargetScale = (targetScale - startScale) * interpolatedProgress + startScale;
        // Dividing by the matrix's current value turns the absolute target into a relative factor,
        // so it relies on earlier factors having been applied to this matrix. Example: from 1
        // toward 2, at 100 ms the curve gives 0.5 and the target 1.5; with the matrix at 1.2 the
        // factor is 1.25.
        float deltaScale = currentTargetScale / c.j.a.c.b.n.e.a(matrix);
        listener.onScale(deltaScale, focusX, focusY);
        // Progress is capped at 1, so the last frame lands on targetScale and stops reposting.
        if (interpolatedProgress < 1) {
            view.postOnAnimation(this);
        }
    }
}

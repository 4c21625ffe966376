/*
 * Receiver of incremental drags, flings with start point and velocity, relative scale factors
 * around a focus, and scale end.
 */
package app.gesture;

public interface TransformListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scale, float focusX, float focusY);

    void onScaleEnd();
}

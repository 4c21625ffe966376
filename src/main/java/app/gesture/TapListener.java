/*
 * Callbacks for a single tap and a long press, each with the touch x and y.
 */
package app.gesture;

public interface TapListener {
    void onSingleTap(float x, float y);

    void onLongPress(float x, float y);
}

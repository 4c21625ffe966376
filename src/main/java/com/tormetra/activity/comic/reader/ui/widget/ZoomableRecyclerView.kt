/*
 * Scales the whole list view with a pinch. The zoom builds up in scale and is clamped at each
 * step, while touches still go on to RecyclerView's own scrolling.
 */
package com.tormetra.activity.comic.reader.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView

/**
 * The stream reader's list of pages: a pinch zooms it between 1x and 3x around the fingers.
 */
class ZoomableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var scale = 1f

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Each scaleFactor is relative to the previous event, so multiplying builds up the
            // zoom: 1.5 then 1.5 gives 2.25.
            scale = (scale * detector.scaleFactor).coerceIn(1f, 3f)
            pivotX = detector.focusX
            pivotY = detector.focusY
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    override fun onTouchEvent(e: MotionEvent): Boolean {
        detector.onTouchEvent(e)
        // Only RecyclerView's own result is returned, so a pinch does not by itself claim the
        // event.
        return super.onTouchEvent(e)
    }
}

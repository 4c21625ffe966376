/*
 * Adds spacing around items of a RecyclerView whose layout manager is a LinearLayoutManager or a
 * subclass of it, with all sizes given in dp. The dp values are converted to pixels on the first
 * getItemOffsets call, using the metrics of the display the RecyclerView is on, and cached in the
 * px fields. Horizontal lists get edge padding left of the first item and half-gaps on both sides
 * of the rest. Vertical lists get edge padding on both sides and above the first item, and every
 * item gets the vertical gap below it.
 */
package com.tormetra.activity.comic.home

import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemDecoration(
    private val gapHorizontalDp: Float,
    private val gapVerticalDp: Float,
    private val edgeHPaddingDp: Float,
    private val edgeVPaddingDp: Float
) : RecyclerView.ItemDecoration() {


    /**
     * -1 marks the gap sizes as not yet converted; getItemOffsets checks these two fields to
     * decide whether to run the conversion.
     */
    private var gapHSizePx = -1
    private var gapVSizePx = -1
    private var edgeHPaddingPx = 0
    private var edgeVPaddingPx = 0

    /**
     * This needs the view's display, so it runs lazily from getItemOffsets instead of the
     * constructor; toInt truncates, e.g. 2.5dp at density 3 gives 7.5 and becomes 7 px.
     */
    private fun transformGapDefinition(view: RecyclerView) {
        val displayMetrics = DisplayMetrics()
        view.display.getMetrics(displayMetrics)
        gapHSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            gapHorizontalDp,
            displayMetrics
        ).toInt()
        gapVSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            gapVerticalDp,
            displayMetrics
        ).toInt()
        edgeHPaddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            edgeHPaddingDp,
            displayMetrics
        ).toInt()
        edgeVPaddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            edgeVPaddingDp,
            displayMetrics
        ).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildLayoutPosition(view)
        // A layout manager outside the LinearLayoutManager family makes this cast throw
        // ClassCastException.
        val orientation = (parent.layoutManager as LinearLayoutManager).orientation

        if (gapHSizePx < 0 || gapVSizePx < 0) {
            transformGapDefinition(parent)
        }

        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                outRect.top = edgeVPaddingPx
                if (pos == 0) {
                    outRect.left = edgeHPaddingPx
                    // Each item contributes half a gap on each touching side, so two neighbours
                    // add up to one gap: 10dp at density 3 is 30 px, split 15 + 15; an odd pixel
                    // gap loses one pixel to integer halving, e.g. 31 gives 15 + 15.
                    outRect.right = gapHSizePx / 2
                } else {
                    outRect.right = gapHSizePx / 2
                    outRect.left = gapHSizePx / 2
                }
            }
            LinearLayoutManager.VERTICAL -> {
                if (pos == 0) {
                    outRect.top = edgeVPaddingPx
                }
                outRect.right = edgeHPaddingPx
                outRect.left = edgeHPaddingPx
            }
        }

        // This applies in both orientations, so horizontal rows also get bottom spacing equal to
        // the vertical gap.
        outRect.bottom = gapVSizePx
    }
}

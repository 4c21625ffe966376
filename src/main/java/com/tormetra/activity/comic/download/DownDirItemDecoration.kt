/*
 * Adds spacing around the cells of a RecyclerView grid: edge padding on the outer left, right and
 * top, and fixed gaps between columns and below each row. Dp sizes are converted to pixels once,
 * on the first offset request, using the list's display metrics. Each cell gets the same total
 * horizontal offset, split between left and right by its span index so that touching offsets add
 * up to the column gap. Other layout managers get the default offsets.
 */
package com.tormetra.activity.comic.download

import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DownDirItemDecoration(
    private val gapHorizontalDp: Float,
    private val gapVerticalDp: Float,
    private val edgeHPaddingDp: Float,
    private val edgeVPaddingDp: Float
) : RecyclerView.ItemDecoration() {

    // RecyclerView GridLayoutManager 上下左右不分割邊距，并且各格右邊多出來的padding應該消化給左邊一格

    // 一排item總共需要padding的總值 = (gridSpanCount-1) * gapHSizePx + edgeHPaddingPx*2
    // 一格item需要padding的值(假設scaleType等同matrix，無拉伸item情況下) = 一排item總共需要padding的總值 / gridSpanCount
    // 一格item需要padding的值(一般情況下) = ((gridSpanCount-1) * gapHSizePx + edgeHPaddingPx*2) / gridSpanCount

    // 除第一排外，其他位置上格item應需要的實際左padding = 來自item自己一格應得的中间padding值 + 來自左邊格子分來的padding值

    private var gapHSizePx = -1

    /**
     * A value of -1 in either gap marks the sizes as not yet converted.
     */
    private var gapVSizePx = -1

    private var edgeHPaddingPx = 0

    private var edgeVPaddingPx = 0

    /**
     * Total horizontal offset that every cell receives, so all columns keep an equal width.
     */
    private var eachItemHPaddingPx = 0


    private fun transformGapDefinition(view: RecyclerView, spanCount: Int) {
        val outMetrics = DisplayMetrics()
        view.display.getMetrics(outMetrics)

        gapHSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, gapHorizontalDp, outMetrics
        ).toInt()

        gapVSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, gapVerticalDp, outMetrics
        ).toInt()

        edgeHPaddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, edgeHPaddingDp, outMetrics
        ).toInt()

        edgeVPaddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, edgeVPaddingDp, outMetrics
        ).toInt()


        // The row's horizontal padding is shared evenly, and integer division truncates: four
        // spans, 16px edges and 8px gaps give (32 + 24) / 4 = 14.
        eachItemHPaddingPx = (edgeHPaddingPx * 2 + gapHSizePx * (spanCount - 1)) / spanCount
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (parent.layoutManager) {
            is GridLayoutManager -> {
                val lgm = parent.layoutManager as GridLayoutManager
                val spanCount = lgm.spanCount
                val position = parent.getChildLayoutPosition(view)

                // Conversion runs once, so a later change in span count does not recompute these
                // values.
                if (gapHSizePx < 0 || gapVSizePx < 0) transformGapDefinition(parent, spanCount)

                // Only the first row gets top padding, judged by position, which assumes every
                // item spans one column; every row gets the vertical gap below it.
                if (position < spanCount) outRect.top = edgeVPaddingPx
                outRect.bottom = gapVSizePx

                view.layoutParams.let {
                    it as GridLayoutManager.LayoutParams
                    // In the four-span example, left/right offsets are 16/-2, 10/4, 4/10 and
                    // -2/16, so each touching pair sums to the 8px gap and each cell to 14; span
                    // indices outside these four branches get no horizontal offset.
                    when (it.spanIndex) {
                        0 -> {
                            outRect.left = edgeHPaddingPx
                            outRect.right = eachItemHPaddingPx - outRect.left
                        }
                        spanCount - 1 -> {
                            outRect.left = eachItemHPaddingPx - edgeHPaddingPx
                            outRect.right = edgeHPaddingPx
                        }
                        spanCount - 3 -> {
                            outRect.left = gapHSizePx - (eachItemHPaddingPx - edgeHPaddingPx)
                            outRect.right = eachItemHPaddingPx - outRect.left
                        }
                        spanCount - 2 -> {
                            outRect.right = gapHSizePx - (eachItemHPaddingPx - edgeHPaddingPx)
                            outRect.left = eachItemHPaddingPx - outRect.right
                        }

                    }
                }
            }

            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }

}

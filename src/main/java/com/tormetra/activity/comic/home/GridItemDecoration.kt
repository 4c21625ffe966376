/*
 * Sets item offsets in a GridLayoutManager list so that outer edges get edge padding, inner gaps
 * get the gap size and every column carries the same total horizontal offset. Dp values are
 * converted to pixels on the first getItemOffsets call and then cached, along with the per-column
 * share, so a later change of span count does not update them. Header data from ComicAdapter or
 * BaseQuickAdapter decides whether the first row gets top padding.
 */
package com.tormetra.activity.comic.home

import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tormetra.activity.comic.ComicAdapter

class GridItemDecoration(
    private val gapHorizontalDp: Float,
    private val gapVerticalDp: Float,
    private val edgeHPaddingDp: Float,
    private val edgeVPaddingDp: Float
) : RecyclerView.ItemDecoration() {
    /**
     * The value -1 means the sizes are not yet converted, and getItemOffsets checks it to call
     * transformGapDefinition.
     */
    private var gapHSizePx = -1
    private var gapVSizePx = -1
    private var edgeHPaddingPx = 0
    private var edgeVPaddingPx = 0
    private var eachItemHPaddingPx = 0

    private fun transformGapDefinition(view: RecyclerView, spanCount: Int) {
        val displayMetrics = DisplayMetrics()
        view.display.getMetrics(displayMetrics)
        gapHSizePx =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gapHorizontalDp, displayMetrics).toInt()
        gapVSizePx =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gapVerticalDp, displayMetrics).toInt()
        edgeHPaddingPx =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeHPaddingDp, displayMetrics).toInt()
        edgeVPaddingPx =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeVPaddingDp, displayMetrics).toInt()
        // This is the total horizontal offset each column carries, which keeps all columns the
        // same width: two edges plus spanCount-1 gaps, shared over spanCount. For example, edge
        // 16, gap 8 and 3 spans give (32+16)/3 = 16.
        eachItemHPaddingPx = (edgeHPaddingPx * 2 + (spanCount - 1) * gapHSizePx) / spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildLayoutPosition(view)
        // Both casts throw unless the list uses a GridLayoutManager and its layout params.
        var spanCount = (parent.layoutManager as GridLayoutManager).spanCount
        val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        val spanSize = (view.layoutParams as GridLayoutManager.LayoutParams).spanSize
        if (gapHSizePx < 0 || gapVSizePx < 0)
            transformGapDefinition(parent, spanCount)

        val hasHeaderLayout: Boolean
        val headerLayoutCount: Int
        when (val tmpAdapter = parent.adapter) {
            is ComicAdapter -> {
                hasHeaderLayout = tmpAdapter.hasHeaderLayout()
                headerLayoutCount = tmpAdapter.headerLayoutCount
            }

            is BaseQuickAdapter<*, *> -> {
                hasHeaderLayout = tmpAdapter.hasHeaderLayout()
                headerLayoutCount = tmpAdapter.headerLayoutCount
            }

            else -> {
                hasHeaderLayout = false
                headerLayoutCount = 0
            }
        }

        // special view types: one only gets horizontal edge padding, the other no offsets at all
        val viewType = parent.adapter?.getItemViewType(itemPosition)
        if (viewType == 268435729) {
            outRect.run {
                right = edgeHPaddingPx
                left = edgeHPaddingPx
            }
            return
        } else if (viewType == 268436821) {
            return
        }

        // Top padding applies only when there is no header, and only to first-row items whose
        // spanIndex equals position mod spanCount, such as positions 0, 1 and 2 with 3 spans.
        if (!hasHeaderLayout && itemPosition < spanCount + headerLayoutCount && itemPosition % spanCount == spanIndex)
            outRect.top = edgeVPaddingPx

        outRect.bottom = gapVSizePx

        // Full-width items get edge padding on both sides.
        if (spanSize == spanCount) {
            outRect.run {
                right = edgeHPaddingPx
                left = edgeHPaddingPx
            }
        } else if (spanIndex == 0) {
            outRect.left = edgeHPaddingPx
            outRect.right = eachItemHPaddingPx - edgeHPaddingPx
        } else if (spanIndex == (--spanCount)) {
            outRect.left = eachItemHPaddingPx - edgeHPaddingPx
            outRect.right = edgeHPaddingPx
        } else if ((spanIndex - 1) == 0) {
            outRect.left = gapHSizePx - (eachItemHPaddingPx - edgeHPaddingPx)
            outRect.right = eachItemHPaddingPx - outRect.left
        } else if ((spanIndex + 1) == spanCount) {
            outRect.right = gapHSizePx - (eachItemHPaddingPx - edgeHPaddingPx)
            outRect.left = eachItemHPaddingPx - outRect.right
        } else if ((spanIndex - 1) == 0 && (spanIndex + 1) == spanCount) {
            outRect.right = gapHSizePx - (eachItemHPaddingPx - edgeHPaddingPx)
            outRect.left = gapHSizePx - (eachItemHPaddingPx - edgeHPaddingPx)
        }
    }
}

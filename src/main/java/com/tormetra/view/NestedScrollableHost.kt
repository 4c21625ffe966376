package com.tormetra.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Wraps a scrolling child that sits inside a ViewPager2 scrolling the same way. While the child
 * can still scroll in the direction of a drag, the pager is kept from taking the drag; at the
 * child's end the pager pages as usual.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    private val pager: ViewPager2?
        get() {
            var v = parent as? View
            while (v != null && v !is ViewPager2) v = v.parent as? View
            return v as? ViewPager2
        }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val pager = pager
        val child = if (childCount > 0) getChildAt(0) else null
        if (pager != null && child != null) {
            val horizontal = pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = e.x
                    startY = e.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val along = if (horizontal) e.x - startX else e.y - startY
                    val across = if (horizontal) e.y - startY else e.x - startX
                    if (abs(along) > touchSlop || abs(across) > touchSlop) {
                        val direction = -sign(along).toInt()
                        val canScroll = if (horizontal) child.canScrollHorizontally(direction)
                        else child.canScrollVertically(direction)
                        parent.requestDisallowInterceptTouchEvent(abs(along) > abs(across) && canScroll)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}

/*
 * Vertical slide page turn that uses the same PageAnimation state along y. handleScroll picks the
 * direction from the first mostly vertical move and loads the incoming page into bitmap when that
 * page exists. It also forwards the live event to the content layout when the direction is NONE,
 * or when a neighbour page lies on a side other than the current direction, so with both
 * neighbours present every event is forwarded. drawPage draws the bitmap shifted by the drag,
 * startScroll works out the remaining move, and resetPosition reports a completed turn.
 */
package app.reader.page.anim

import android.graphics.Canvas
import android.graphics.Matrix
import android.view.MotionEvent

import c.j.a.c.b.n.e

import com.tormetra.activity.fiction.reader.page.PageView

import kotlin.math.abs

/**
 * 滑动动画效果
 */
class SlidePageAnimation(pageView: PageView) : PageAnimation(pageView) {

    private val matrix = Matrix()

    override fun drawPage(canvas: Canvas) {
        // With neither neighbour page there is nothing to draw here, or to animate in startScroll.
        if (!hasPrevPage && !hasNextPage) return

        val distanceY = touchY - startY

        if (direction == Direction.NEXT && distanceY > 0) {
            return
        } else if (direction == Direction.PREV && distanceY < 0) {
            return
        }
        // With height 1920, a drag of -500 puts the next page's top at 1420, and +500 puts the
        // previous page's bottom at 500.
        val translationX: Float = if (distanceY > 0) {
            distanceY - pageHeight
        } else {
            distanceY + pageHeight
        }
        if (hasPrevPage && direction == Direction.PREV) {
            bitmap?.let {
                matrix.setTranslate(0f, translationX)
                canvas.drawBitmap(it, matrix, null)
            }
        } else if (hasNextPage && direction == Direction.NEXT) {
            bitmap?.let {
                matrix.setTranslate(0f, translationX)
                canvas.drawBitmap(it, matrix, null)
            }
        }
    }

    override fun startScroll() {
        if (!hasPrevPage && !hasNextPage) {
            stopScroll()
            return
        }

        // Every direction other than PREV scrolls like NEXT
        val transX: Float = when {
            // With height 1920, start 1500 and touch 1000, cancelling gives 500, back to the
            // start; otherwise the amount is 2420.
            direction != Direction.PREV -> if (isCancel) {
                // 当滑动取消时
                -(touchY - startY)
            } else {
                pageHeight - (touchY - startY)
            }
            else -> if (isCancel) {
                // With start 300 and touch 800, the sum 2420 is capped at 1920, so cancelling
                // gives 0; otherwise the amount is -2420.
                val distanceY = pageHeight - startY + touchY
                pageHeight - distanceY.coerceAtMost(pageHeight.toFloat())
            } else {
                -(pageHeight - startY + touchY)
            }
        }

        scroll(0, touchY.toInt(), 0, transX.toInt())
    }

    override fun resetPosition() {
        // A cancelled slide reports nothing, and no layout position is restored here.
        if (!isCancel) pageView.onTurnFinished(direction)
    }

    override fun handleScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
    ): Boolean {
        // Only a mostly vertical first step decides: a negative step checks the previous page and
        // any other step checks the next, each only if that page exists. isMoved is set even when
        // no page was checked.
        if (!isMoved && abs(distanceX) < abs(distanceY)) {
            if (distanceY < 0) {
                if (hasPrevPage) {
                    // Copy of the first event with action 1, handed to the content layout
                    e.a(e1, 1).run {
                        layout?.dispatchTouchEvent(this)
                        recycle()
                    }
                    if (!checkPrevPage()) {
                        isBlocked = true
                        return true
                    } else {
                        bitmap = getPrevContentView()?.let { e.g(it) }
                    }
                }
            } else {
                if (hasNextPage) {
                    e.a(e1, 1).run {
                        layout?.dispatchTouchEvent(this)
                        recycle()
                    }
                    if (!checkNextPage()) {
                        isBlocked = true
                        return true
                    } else {
                        bitmap = getNextContentView()?.let { e.g(it) }
                    }
                }
            }
            isMoved = true
        }
        when {
            (hasPrevPage && (direction != Direction.PREV))
                    || (hasNextPage && (direction != Direction.NEXT))
                    || (direction == Direction.NONE) -> layout?.dispatchTouchEvent(e2)
        }
        // Only the latest step's sign counts: a step against the turn's starting direction sets
        // isCancel, and a step with it clears it.
        if (isMoved) {
            val cancelled = if (pageView.pageAnimation is SlidePageAnimation)
                if (direction == Direction.NEXT) distanceY < 0 else distanceY > 0
            else
                if (direction == Direction.NEXT) distanceX < 0 else distanceX > 0
            isCancel = cancelled
            updateTouch(e2.x, e2.y)
        }
        return isMoved
    }
}

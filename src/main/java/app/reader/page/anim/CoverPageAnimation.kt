/*
 * Horizontal cover page turn built on PageAnimation's shared state: startX, touchX, direction,
 * isCancel, isMoved, bitmap and layout. handleScroll picks the direction from the first mostly
 * horizontal move, loads the incoming page into bitmap and tracks the finger. For PREV, drawPage
 * draws that bitmap sliding in; for NEXT, it shifts the live layout instead, and in both cases it
 * adds a shadow at the moving edge. On release, startScroll works out the rest of the move, and
 * resetPosition puts the layout back and reports a completed turn.
 */
package app.reader.page.anim

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent

import c.j.a.c.b.n.e

import com.tormetra.activity.fiction.reader.page.PageView

import kotlin.math.abs

/**
 * 覆盖翻页动画
 */
class CoverPageAnimation(pageView: PageView) : PageAnimation(pageView) {

    private val matrix: Matrix = Matrix()
    /**
     * Edge shadow, painted 30 pixels wide and at full page height each frame.
     */
    private val shadow = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                          intArrayOf(0x66111111, 0x00000000))

    init {
        shadow.gradientType = GradientDrawable.LINEAR_GRADIENT
    }

    override fun drawPage(canvas: Canvas) {
        val distanceX = touchX - startX
        // A NEXT drag that moves right of its start, or a PREV drag that moves left, draws nothing
        // this frame.
        if (direction == Direction.NEXT && distanceX > 0) return
        if (direction == Direction.PREV && distanceX < 0) return

        // With pageWidth 1080, a drag of +300 gives -780, so the previous page's right edge sits
        // at 300.
        val semiTranslationX = if (distanceX > 0f) {
            distanceX - pageWidth
        } else {
            distanceX + pageWidth
        }

        val bitmap = bitmap ?: return

        when (direction) {
            Direction.PREV -> {
                matrix.setTranslate(semiTranslationX, 0f)
                canvas.drawBitmap(bitmap, matrix, null)
            }
            // NEXT draws no bitmap; the content layout itself follows the finger.
            Direction.NEXT -> layout?.translationX = distanceX
            Direction.NONE -> {}
        }

        val left = semiTranslationX.toInt()

        // The shadow starts at the moving edge: -780 gives 300 to 330, and a NEXT drag of -300
        // gives 780, the shifted layout's right edge.
        when {
            left < 0 -> {
                val shadowLeft = pageWidth + left
                shadow.setBounds(shadowLeft, 0, shadowLeft + 30, pageHeight)
                shadow.draw(canvas)
            }

            left > 0 -> {
                shadow.setBounds(left, 0, left + 30, pageHeight)
                shadow.draw(canvas)
            }
        }
    }

    override fun startScroll() {
        // Every direction other than PREV scrolls like NEXT
        val translationX = when {
            direction == Direction.PREV -> {
                // For a drag of +300, cancelling gives -300 back to the start; otherwise 780
                // completes the full 1080.
                if (isCancel)
                    -(touchX - startX) else
                    pageWidth - (touchX - startX)
            }

            else -> {
                if (isCancel) {
                    // With width 1080, start 900 and touch 600, cancelling gives 300 and returns
                    // to 900; otherwise -780 ends at -180, a full -1080 drag. The cap keeps the
                    // cancel amount at zero or above.
                    val distanceX = pageWidth - startX + touchX
                    pageWidth - distanceX.coerceAtMost(pageWidth.toFloat())
                } else {
                    -(pageWidth - startX + touchX)
                }
            }
        }

        scroll(touchX.toInt(), 0, translationX.toInt(), 0)
    }

    override fun resetPosition() {
        layout?.x = 0f
        if (!isCancel) pageView.onTurnFinished(direction)
    }

    override fun handleScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
    ): Boolean {
        if (!isMoved) {
            // Copy of the first event with action 1, handed to the content layout
            val forwardEvent = e.a(e1, 1)
            layout?.dispatchTouchEvent(forwardEvent)
            forwardEvent.recycle()

            // Only a mostly horizontal first step decides; otherwise nothing is set and the next
            // call tries again. A page that cannot be reached sets isBlocked and consumes the
            // event.
            if (abs(distanceX) > abs(distanceY)) {
                if (distanceX < 0) {
                    if (!checkPrevPage()) {
                        isBlocked = true
                        return true
                    } else {
                        bitmap = getPrevContentView()?.let { e.g(it) }
                    }
                } else {
                    if (!checkNextPage()) {
                        isBlocked = true
                        return true
                    } else {
                        bitmap = getNextContentView()?.let { e.g(it) }
                    }
                }

                isMoved = true
            }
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

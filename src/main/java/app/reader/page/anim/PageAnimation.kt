package app.reader.page.anim

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import com.tormetra.activity.fiction.reader.page.PageView

/**
 * A page turn of [pageView]. A drag picks its [direction] and is followed by [handleScroll];
 * lifting the finger finishes it with [startScroll], and [resetPosition] hands the finished turn
 * to the page view. [drawPage] draws the moving page over the page view. A tap turns at once: the
 * left third back, the right third on; the middle third goes to the page view.
 */
abstract class PageAnimation(protected val pageView: PageView) : GestureDetector.SimpleOnGestureListener() {

    protected val pageWidth get() = pageView.width

    protected val pageHeight get() = pageView.height

    /** The page on screen, which receives the touches a turn does not take. */
    protected val layout: View? get() = pageView.curPage

    protected var startX = 0f
    protected var startY = 0f
    protected var touchX = 0f
    protected var touchY = 0f

    var direction = Direction.NONE
        protected set

    /** A drag has started a turn (or, sliding, a scroll of the page). */
    var isMoved = false
        protected set

    /** The finger went back: the turn ends where it began. */
    protected var isCancel = false

    /** No page lies the way the drag went: the rest of the gesture is ignored. */
    protected var isBlocked = false

    var isRunning = false
        private set

    protected var hasPrevPage = false
    protected var hasNextPage = false

    /** What the incoming page shows, drawn while it moves. */
    protected var bitmap: Bitmap? = null

    private val scroller = Scroller(pageView.context)

    private val detector = GestureDetector(pageView.context, this).apply { setOnDoubleTapListener(null) }

    abstract fun drawPage(canvas: Canvas)

    abstract fun startScroll()

    abstract fun resetPosition()

    abstract fun handleScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean

    fun onTouch(event: MotionEvent): Boolean {
        if (isRunning) return true
        if (event.action == MotionEvent.ACTION_DOWN) {
            startX = event.x
            startY = event.y
            updateTouch(event.x, event.y)
            direction = Direction.NONE
            isMoved = false
            isCancel = false
            isBlocked = false
            hasPrevPage = pageView.navigator.hasPreviousPage() && !textScrolls(-1)
            hasNextPage = pageView.navigator.hasNextPage() && !textScrolls(1)
            layout?.dispatchTouchEvent(event)
        }
        detector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (isMoved && direction != Direction.NONE) startScroll() else layout?.dispatchTouchEvent(event)
        }
        return true
    }

    /** Sliding, the text of the page scrolls first: a turn comes at its top or bottom. */
    private fun textScrolls(direction: Int) =
        pageView.source.isScrollMode() && pageView.curPage.binding.contentTextView.canScrollVertically(direction)

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
        isBlocked || (e1 != null && handleScroll(e1, e2, distanceX, distanceY))

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when {
            e.x < pageWidth / 3f -> if (checkPrevPage()) pageView.onTurnFinished(direction)
            e.x > pageWidth * 2 / 3f -> if (checkNextPage()) pageView.onTurnFinished(direction)
            else -> pageView.onCenterClick()
        }
        return true
    }

    protected fun checkPrevPage(): Boolean {
        direction = Direction.PREV
        return pageView.navigator.hasPreviousPage()
    }

    protected fun checkNextPage(): Boolean {
        direction = Direction.NEXT
        return pageView.navigator.hasNextPage()
    }

    protected fun getPrevContentView(): View? = pageView.prevPage

    protected fun getNextContentView(): View? = pageView.nextPage

    protected fun updateTouch(x: Float, y: Float) {
        touchX = x
        touchY = y
        pageView.invalidate()
    }

    /** Moves the touch point from ([startX], [startY]) by ([dx], [dy]); [stopScroll] ends it. */
    protected fun scroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        isRunning = true
        scroller.startScroll(startX, startY, dx, dy, 300)
        pageView.invalidate()
    }

    protected fun stopScroll() {
        isRunning = false
        isMoved = false
        scroller.forceFinished(true)
        resetPosition()
        bitmap = null
        pageView.invalidate()
    }

    /** Called by the page view as it draws: one step of the running scroll. */
    fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            updateTouch(scroller.currX.toFloat(), scroller.currY.toFloat())
        } else if (isRunning) {
            stopScroll()
        }
    }
}

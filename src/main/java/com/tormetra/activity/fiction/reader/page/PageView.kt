/*
 * Stacks three ContentViews with curPage added last, so it draws over its neighbours. Every touch
 * goes to the current PageAnimation, which drags and draws the turn and then calls onTurnFinished.
 * That moves the page index or the chapter through the ChapterSource, refills all three pages with
 * upContent and tells the listener. source must be set before upContent or navigator is first
 * used.
 */
package com.tormetra.activity.fiction.reader.page

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.reader.page.anim.CoverPageAnimation
import app.reader.page.anim.Direction
import app.reader.page.anim.PageAnimation
import app.reader.page.anim.SlidePageAnimation
import app.reader.paging.ChapterSource
import app.reader.paging.PageNavigator
import app.reader.paging.ScrollToBottomTask

/**
 * The reader's pages: the page on screen over the next and the previous one, which a turn
 * ([pageAnimation]: covering in page mode, sliding in scroll mode) brings in. Pages and turns go
 * through [source]; [listener] hears of a finished turn and of a tap in the middle.
 */
class PageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onPageChanged()
        fun onCenterClick()
    }

    lateinit var source: ChapterSource

    /**
     * Lazy, so the navigator is built on first use, after source has been set.
     */
    val navigator by lazy { PageNavigator(source) }

    var listener: Listener? = null

    val prevPage = ContentView(context)
    val nextPage = ContentView(context)
    val curPage = ContentView(context)

    var pageAnimation: PageAnimation = CoverPageAnimation(this)
        private set

    init {
        addView(prevPage)
        addView(nextPage)
        addView(curPage)
    }

    /** Page mode (0) turns pages by covering, scroll mode (1) slides whole chapters. */
    fun setReadMode(readerMode: Int) {
        pageAnimation = if (readerMode == 0) CoverPageAnimation(this) else SlidePageAnimation(this)
        upContent()
    }

    fun upContent() {
        val chapter = source.currentChapter
        // Scroll mode shows the merged chapter as one page, and page mode shows the page at
        // source.pageIndex. The neighbours come from the navigator.
        curPage.setContent(if (source.isScrollMode()) chapter?.mergeAllPages() else chapter?.getPage(source.pageIndex))
        nextPage.setContent(navigator.getNextPage())
        prevPage.setContent(navigator.getPreviousPage())
    }

    fun onTurnFinished(direction: Direction) {
        val lastPage = source.currentChapter?.lastPageIndex ?: 0
        when (direction) {
            // Example: in page mode on page 1 of a chapter whose lastPageIndex is 3, the turn
            // moves to page 2; on page 3 it loads the next chapter at page 0. In scroll mode every
            // turn changes chapter.
            Direction.NEXT -> if (!source.isScrollMode() && source.pageIndex < lastPage) {
                source.pageIndex++
            } else {
                source.loadNextChapter()
                source.pageIndex = 0
            }
            Direction.PREV -> if (!source.isScrollMode() && source.pageIndex > 0) {
                source.pageIndex--
            } else {
                source.loadPreviousChapter()
                // Going back lands on the previous chapter's last page; in scroll mode the merged
                // text is scrolled to its bottom after layout.
                source.pageIndex = source.currentChapter?.lastPageIndex ?: 0
                if (source.isScrollMode()) curPage.post(ScrollToBottomTask(curPage))
            }
            // A cancelled turn changes nothing, so no redraw or listener call follows.
            Direction.NONE -> return
        }
        upContent()
        listener?.onPageChanged()
    }

    fun onCenterClick() {
        listener?.onCenterClick()
    }

    /**
     * Every touch is taken from the children so the animation sees whole gestures.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = true

    override fun onTouchEvent(event: MotionEvent) = pageAnimation.onTouch(event)

    override fun computeScroll() {
        pageAnimation.computeScroll()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The animation draws over the children only while a turn is dragged or running.
        if (pageAnimation.isMoved || pageAnimation.isRunning) pageAnimation.drawPage(canvas)
    }
}

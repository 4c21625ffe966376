/*
 * Runs the shared reader with snap-to-page scrolling. It inflates its own layout before the base
 * initView and reports each settled page to a PageTracker. A page turn jumps one position, and the
 * neighbouring chapter is requested when the jump would leave the loaded list.
 */
package com.tormetra.activity.comic.reader.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.tormetra.databinding.ActivityPageReaderBinding
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import reader.ChapterImage

/**
 * The comic reader page by page (reader mode 0): one page fills the screen and a swipe or a tap
 * turns it.
 */
class PageReaderActivity : ReaderActivity() {

    /**
     * The tracker remembers the last shown position, so it must be told about pages inserted ahead
     * of it.
     */
    private val tracker = PageTracker(this)

    override fun initView() {
        binding = ActivityPageReaderBinding.inflate(layoutInflater).root.also { setContentView(it) }
        super.initView()
        mGestureHintView.setOnClickListener { viewModel.updateGestureHintShown() }
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only settled scrolls are reported, so a swipe in progress does not count the
                // pages it passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) tracker.onPageShown(getCurPosition())
            }
        })
    }

    override fun loadPrevContent(data: List<ChapterImage>) {
        super.loadPrevContent(data)
        // Prepended pages shift every position. Without this, the tracker would compare the wrong
        // pages when looking for a chapter change.
        tracker.onPagesInserted(data.size)
    }

    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
        if (fromUser) tracker.toPage(value)
    }

    /**
     * This is -1 while no page is wholly on screen, such as mid-scroll. turnTo then falls back to
     * the first partly visible page.
     */
    override fun getCurPosition(): Int = mLayoutManager.findFirstCompletelyVisibleItemPosition()

    override fun nextPage() = turnTo(1)

    override fun prevPage() = turnTo(-1)

    private fun turnTo(step: Int) {
        val current = getCurPosition().let { if (it == -1) mLayoutManager.findFirstVisibleItemPosition() else it }
        val target = current + step
        // For example, on position 0 a step of -1 gives -1, so the previous chapter is loaded
        // instead of scrolling.
        if (target in 0 until mReaderAdapter.itemCount) {
            mRecyclerView.scrollToPosition(target)
            tracker.onPageShown(target)
        } else if (step > 0) loadNext() else loadPrev()
    }
}

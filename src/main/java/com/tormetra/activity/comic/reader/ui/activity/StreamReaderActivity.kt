/*
 * Runs the shared reader as a continuous scroll. Each scroll callback hides the controls on
 * vertical movement and reports the topmost visible page to a PageTracker. Tap actions scroll by
 * three quarters of the list's height instead of jumping positions.
 */
package com.tormetra.activity.comic.reader.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.tormetra.databinding.ActivityStreamReaderBinding
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import reader.ChapterImage

/**
 * The comic reader as one vertical stream of pages (reader mode 1): scrolling reads on, a tap
 * moves by most of a screen.
 */
class StreamReaderActivity : ReaderActivity() {

    private val tracker = PageTracker(this)

    override fun initView() {
        binding = ActivityStreamReaderBinding.inflate(layoutInflater).root.also { setContentView(it) }
        super.initView()
        mGestureHintView.setOnClickListener { viewModel.updateGestureHintShown() }
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0) hideControl()
                // Reported on every scroll frame, not only when scrolling settles. PageTracker
                // returns early on -1.
                tracker.onPageShown(getCurPosition())
            }
        })
    }

    override fun loadPrevContent(data: List<ChapterImage>) {
        super.loadPrevContent(data)
        // Keeps the tracker's position aligned after pages are prepended above the current one.
        tracker.onPagesInserted(data.size)
    }

    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
        if (fromUser) tracker.toPage(value)
    }

    /**
     * The topmost page counts as the current one even if only a sliver of it shows.
     */
    override fun getCurPosition(): Int = mLayoutManager.findFirstVisibleItemPosition()

    /**
     * For example, a 2000px list scrolls 1500px, leaving a quarter of the previous screen in view.
     */
    override fun nextPage() = mRecyclerView.smoothScrollBy(0, mRecyclerView.height * 3 / 4)

    override fun prevPage() = mRecyclerView.smoothScrollBy(0, -mRecyclerView.height * 3 / 4)
}

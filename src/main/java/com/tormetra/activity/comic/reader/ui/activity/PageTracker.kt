package com.tormetra.activity.comic.reader.ui.activity

/**
 * Follows the page a reader shows: its progress, the chapter it belongs to, and the chapters
 * loaded when the first or last page is reached.
 */
internal class PageTracker(private val reader: ReaderActivity) {

    private var lastPosition = -1

    fun onPageShown(position: Int): Unit = with(reader) {
        if (position < 0 || position >= mReaderAdapter.itemCount) return
        val image = mReaderAdapter.getItem(position)
        if (lastPosition in 0 until mReaderAdapter.itemCount && mReaderAdapter.getItem(lastPosition).comicId != image.comicId) {
            if (position > lastPosition) viewModel.toNextChapter() else viewModel.toPrevChapter()
        }
        lastPosition = position
        setReadProgress(image.index)
        if (position == mReaderAdapter.itemCount - 1) loadNext()
        if (position == 0) loadPrev()
    }

    /** Pages inserted before the one shown move it by their count. */
    fun onPagesInserted(count: Int) {
        if (lastPosition >= 0) lastPosition += count
    }

    /** Moves to page [page] of the chapter on screen. */
    fun toPage(page: Int): Unit = with(reader) {
        val current = getCurPosition().let { if (it == -1) mLayoutManager.findFirstVisibleItemPosition() else it }
        if (current < 0) return
        val comicId = mReaderAdapter.getItem(current).comicId
        val target = (0 until mReaderAdapter.itemCount).firstOrNull {
            mReaderAdapter.getItem(it).let { image -> image.comicId == comicId && image.index == page }
        } ?: return
        mRecyclerView.scrollToPosition(target)
        setReadProgress(page)
    }
}

/*
 * Handles the pages of a loaded chapter according to the presenter's loadType: 1 is the initial
 * load, 2 the previous chapter and 3 the next. Each branch records the page count on one
 * chapter-window slot, refreshes the image list, notifies the view and reloads the comic info.
 * loadType is then reset to 0.
 */
package app.comic.info.rx

import app.model.Chapter2
import io.reactivex.functions.Consumer

// Chapter

class ChapterLoadConsumer(
    private val job: LoadChapterJob
) : Consumer<Any> {
    override fun accept(t: Any) {
        val chapters = t as List<Chapter2>
        val presenter = job.presenter
        when (presenter.loadType) {
            1 -> {
                // Post-decrement reads the slot at nextIndex before moving nextIndex down one. A
                // null chapterWindow skips both the size update and the chapter notification.
                presenter.chapterWindow?.let { it.chapterArray[it.nextIndex--] }?.apply {
                    size = chapters.size
                    presenter.baseView.onChapterChange(this)
                }

                presenter.baseView.apply {
                    presenter.updateImageList(chapters)

                    // Opens at the saved last page, or at page 1 when that is -1: lastPage 5 gives
                    // 5, and lastPage -1 gives 1.
                    onInitLoadSuccess(chapters, when {
                        presenter.comicModel.currentComic.getLastPage() != -1 ->
                            presenter.comicModel.currentComic.getLastPage()
                        else -> 1
                    })
                }
                presenter.loadComicInfo(presenter.comicModel.currentComic.getComicId())
            }
            2 -> {
                // Post-increment reads the slot at prevIndex before moving prevIndex up one.
                presenter.chapterWindow?.let { it.chapterArray[it.prevIndex++] }?.apply {
                    size = chapters.size
                    presenter.setChapter(this)
                }

                presenter.baseView.apply {
                    presenter.updateImageList(chapters)
                    onPrevLoadSuccess(chapters)
                }
                presenter.loadComicInfo(presenter.comicModel.currentComic.getComicId())
            }
            3 -> {
                presenter.chapterWindow?.let { it.chapterArray[it.nextIndex--] }?.apply {
                    size = chapters.size
                    presenter.setChapter(this)
                }

                presenter.baseView.apply {
                    presenter.updateImageList(chapters)
                    onNextLoadSuccess(chapters)
                }
                presenter.loadComicInfo(presenter.comicModel.currentComic.getComicId())
            }
        }
        // Runs for every loadType, including values that match no branch.
        presenter.loadType = 0
    }
}

/*
 * Reports a chapter-load error, then may clear loadType for non-initial loads.
 */
package app.comic.info.rx

import io.reactivex.functions.Consumer

class ChapterLoadErrorConsumer(
    private val job: LoadChapterJob
) : Consumer<Any> {
    override fun accept(t: Any) {
        val presenter = job.presenter
        presenter.handlerThrowable(t as Throwable)
        // retryCount only increments when loadType is not 1. Going from 0 to 1 resets loadType;
        // going from 1 to 2 leaves loadType as it was.
        if (presenter.loadType != 1 && ++presenter.retryCount < 2){
            presenter.loadType = 0
        }
    }
}

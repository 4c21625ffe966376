package app.comic.info.rx

import n0.b.p.c_2

class RemoveLikeErrorConsumer(
    private val job: RemoveLikeJob
) : c_2<Any> {
    override fun accept(t: Any) {
        // Errors go to the presenter; the stored favorite flag stays unchanged.
        job.presenter.handlerThrowable(t as Throwable)
    }
}

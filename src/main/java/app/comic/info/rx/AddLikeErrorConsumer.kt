package app.comic.info.rx

import n0.b.p.c_2

class AddLikeErrorConsumer(
    private val job: AddLikeJob
) : c_2<Any> {
    override fun accept(t: Any) {
        // A non-Throwable value here fails the cast inside the error path.
        job.presenter.handlerThrowable(t as Throwable)
    }
}

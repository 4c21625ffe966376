package app.comic.info.rx

import n0.b.p.c_2

// Throwable

class ThrowableConsumer(
    private val job: LoadContentListJob
) : c_2<Any> {
    /**
     * Every emitted value must be a Throwable, or the cast fails.
     */
    override fun accept(t: Any) { job.presenter.handlerThrowable(t as Throwable) }
}

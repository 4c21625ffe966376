/*
 * Sends a content-list load failure to the presenter's error handler as a Throwable.
 */
package app.comic.info.rx

import io.reactivex.functions.Consumer

// Throwable

class ThrowableConsumer(
    private val job: LoadContentListJob
) : Consumer<Any> {
    override fun accept(t: Any) { job.presenter.handlerThrowable(t as Throwable) }
}

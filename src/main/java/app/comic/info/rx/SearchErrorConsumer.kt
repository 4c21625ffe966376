/*
 * Sends a failure from the no-VIP data chain to the presenter's error handler.
 */
package app.comic.info.rx

import io.reactivex.functions.Consumer

class SearchErrorConsumer(
    private val job: LoadNoVipFunJob
) : Consumer<Any> {
    override fun accept(t: Any) {
        job.presenter.handlerThrowable(t as Throwable)
    }
}

/*
 * Forwards a failed add-like request to the job's presenter, cast to Throwable.
 */
package app.comic.info.rx

import io.reactivex.functions.Consumer

class AddLikeErrorConsumer(
    private val job: AddLikeJob
) : Consumer<Any> {
    override fun accept(t: Any) {
        job.presenter.handlerThrowable(t as Throwable)
    }
}

/*
 * Sends a failed remove-like request to the job's presenter as a Throwable.
 */
package app.comic.info.rx

import io.reactivex.functions.Consumer

class RemoveLikeErrorConsumer(
    private val job: RemoveLikeJob
) : Consumer<Any> {
    override fun accept(t: Any) {
        job.presenter.handlerThrowable(t as Throwable)
    }
}

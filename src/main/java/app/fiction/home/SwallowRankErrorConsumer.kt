/*
 * Error consumer that discards every throwable, leaving no trace of the failure.
 */
package app.fiction.home

import io.reactivex.functions.Consumer

object SwallowRankErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
    }
}

/*
 * Error consumer that swallows every Throwable and takes no action.
 */
package app.verify

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {}
}

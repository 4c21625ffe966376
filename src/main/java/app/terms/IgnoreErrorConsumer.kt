/*
 * Error consumer that discards every Throwable it receives and takes no action.
 */
package app.terms

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {}
}

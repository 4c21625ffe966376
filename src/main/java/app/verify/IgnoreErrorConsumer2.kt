/*
 * Error consumer that discards each Throwable it receives and does nothing.
 */
package app.verify

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer2 : Consumer<Throwable> {

    override fun accept(t: Throwable) {}
}

/*
 * Error consumer that ignores every Throwable passed to it.
 */
package app.verify

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer3 : Consumer<Throwable> {

    override fun accept(t: Throwable) {}
}

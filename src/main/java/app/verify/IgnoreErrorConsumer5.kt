/*
 * Error consumer that drops each incoming Throwable and has no side effects.
 */
package app.verify

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer5 : Consumer<Throwable> {

    override fun accept(t: Throwable) {}
}

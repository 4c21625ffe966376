/*
 * Error consumer whose accept leaves every received Throwable unhandled on purpose.
 */
package app.verify

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer4 : Consumer<Throwable> {

    override fun accept(t: Throwable) {}
}

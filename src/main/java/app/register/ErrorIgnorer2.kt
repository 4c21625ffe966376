/*
 * Rx error consumer that discards every Throwable it receives.
 */
package app.register

import io.reactivex.functions.Consumer

object ErrorIgnorer2 : Consumer<Throwable> {
    override
    fun accept(t: Throwable) {
        // Ignore error
    }
}

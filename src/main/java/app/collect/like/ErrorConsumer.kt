/*
 * Singleton RxJava Throwable consumer whose accept has an empty body.
 */
package app.collect.like

import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored
    }
}

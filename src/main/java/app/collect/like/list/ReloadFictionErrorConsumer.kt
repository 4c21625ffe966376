/*
 * Error callback whose accept leaves every Throwable unhandled.
 */
package app.collect.like.list

import io.reactivex.functions.Consumer

object ReloadFictionErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored
    }
}

/*
 * Error callback that discards every Throwable passed to it.
 */
package app.collect.like.list

import io.reactivex.functions.Consumer

object ClearAllComicErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored
    }
}

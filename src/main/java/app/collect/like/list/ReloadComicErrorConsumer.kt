/*
 * Singleton error consumer that ignores each Throwable it receives.
 */
package app.collect.like.list

import io.reactivex.functions.Consumer

object ReloadComicErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored
    }
}

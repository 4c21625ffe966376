/*
 * Error consumer that ignores every throwable it receives and does nothing else.
 */
package app.fiction.home

import io.reactivex.functions.Consumer

object SwallowFictionErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
    }
}

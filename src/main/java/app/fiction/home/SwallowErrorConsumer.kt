/*
 * Error consumer that drops every throwable without logging or reporting it.
 */
package app.fiction.home

import io.reactivex.functions.Consumer

object SwallowErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
    }
}

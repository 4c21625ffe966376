/*
 * Drops every Throwable it is handed and performs no action.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object SilentErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {

    }
}

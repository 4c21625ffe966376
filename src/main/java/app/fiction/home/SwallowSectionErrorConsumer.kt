/*
 * Error consumer that silently drops every throwable passed to it.
 */
package app.fiction.home

import io.reactivex.functions.Consumer

object SwallowSectionErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
    }
}

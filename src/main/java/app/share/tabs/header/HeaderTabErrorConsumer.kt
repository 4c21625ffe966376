/*
 * Error handler for header tabs that ignores every Throwable it receives.
 */
package app.share.tabs.header

import io.reactivex.functions.Consumer

object HeaderTabErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}

/*
 * Error consumer that drops every throwable, null included.
 */
package app.animate.home

import io.reactivex.functions.Consumer

object NoopErrorConsumer : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {}
}

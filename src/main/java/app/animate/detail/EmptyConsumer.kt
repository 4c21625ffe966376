/*
 * Error consumer that ignores every throwable, including null, so a stream failure has no effect.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

object EmptyConsumer : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {}
}

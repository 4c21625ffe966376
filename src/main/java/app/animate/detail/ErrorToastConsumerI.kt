/*
 * Error handler for M3u8LoadAction; it passes the Throwable to handleError on the action's owning
 * StreamViewModel.
 */
package app.animate.detail

import app.util.handleError

import io.reactivex.functions.Consumer

class ErrorToastConsumerI(private val owner: M3u8LoadAction): Consumer<Any> {

    override fun accept(t: Any) {
        (t as Throwable).apply {
            owner.owner.handleError(this)
        }
    }

}

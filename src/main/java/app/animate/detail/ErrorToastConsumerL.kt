/*
 * Error handler for RemoveLikeAction; it casts the item to Throwable and hands it to the view
 * model's handleError.
 */
package app.animate.detail

import app.util.handleError

import io.reactivex.functions.Consumer

class ErrorToastConsumerL(private val action: RemoveLikeAction): Consumer<Any> {

    override fun accept(t: Any) {
        (t as Throwable).apply {
            action.viewModel.handleError(this)
        }
    }

}

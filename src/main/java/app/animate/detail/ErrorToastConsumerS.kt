/*
 * Error handler for IntroDataJob; it casts the item to Throwable and passes it to the view model's
 * handleError.
 */
package app.animate.detail

import app.util.handleError

import io.reactivex.functions.Consumer

class ErrorToastConsumerS(private val job: IntroDataJob): Consumer<Any> {

    override fun accept(t: Any) {
        (t as Throwable).apply {
            job.viewModel.handleError(this)
        }
    }

}

/*
 * Casts each item to Throwable and also sends ApiException codes 496 through 500 to ErrorHandler.
 * It then shows an error dialog with the message, whether or not the handler ran.
 */
package app.verify

import app.util.ErrorHandler
import app.api.error.ApiException
import io.reactivex.functions.Consumer

class ErrorDialogConsumer<T>(private val owner: TapCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        val error = t as Throwable
        // Codes 496..500 are also passed to the shared error handler
        if (error is ApiException && error.code in 496..500) {
            ErrorHandler.handleError(owner.presenter, error)
        }
        owner.presenter.showErrorDialog(error.message)
    }
}

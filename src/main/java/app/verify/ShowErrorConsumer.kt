/*
 * Casts each emitted item to Throwable and passes it to ErrorHandler together with the presenter.
 */
package app.verify

import app.util.ErrorHandler
import io.reactivex.functions.Consumer

class ShowErrorConsumer<T>(private val owner: MemberCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        ErrorHandler.handleError(owner.presenter, t as Throwable)
    }
}

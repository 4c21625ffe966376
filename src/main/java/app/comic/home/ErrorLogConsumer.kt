/*
 * Passes each error from the member info load to ErrorHandler.handleError, along with the loader's
 * presenter.
 */
package app.comic.home

import app.util.ErrorHandler
import io.reactivex.functions.Consumer

class ErrorLogConsumer(private val loader: MemberInfoLoader) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ErrorHandler.handleError(loader.presenter, error)
    }
}

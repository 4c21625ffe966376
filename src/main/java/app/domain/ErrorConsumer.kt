/*
 * When the advert fetch fails, clears the advert loading flag, then delegates the error to
 * ErrorHandler.
 */
package app.domain

import app.util.ErrorHandler


class ErrorConsumer(val owner: AdvertFetchTask) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        owner.owner.state.advertLoading = false
        ErrorHandler.handleError(owner.owner, t)
    }
}

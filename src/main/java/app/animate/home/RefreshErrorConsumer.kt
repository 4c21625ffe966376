/*
 * On a failed refresh, hides both loading indicators and reports the error. isRefreshDone is set
 * last, just as on success.
 */
package app.animate.home

import app.util.handleError

class RefreshErrorConsumer(
    private val presenter: AnimateHomePresenter
) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(e: Throwable) {
        presenter.view.showRefreshLoading(false)
        presenter.view.onHideLoading()
        presenter.handleError(e = e)
        presenter.isRefreshDone = true
    }
}

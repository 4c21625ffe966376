/*
 * Handles errors for NoVipFunLoadAction. It passes every failure to the handleError extension on
 * that action's ComicHomePresenter.
 */
package app.comic.home

import app.util.handleError
import io.reactivex.functions.Consumer

class NoVipFunErrorHandler(val presenter: NoVipFunLoadAction) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.let {
            presenter.presenter.let { presenter ->
                presenter.handleError(it)
            }
        }
    }
}

/*
 * On a user-info failure, hides the loading indicator, then passes the error to the view model's
 * handler.
 */
package app.comic.intro.presenter

import app.util.handleError
import io.reactivex.functions.Consumer

class ShareErrorConsumer(that: LoadUserInfoAction) : Consumer<Throwable> {

    private val that = that

    override fun accept(it: Throwable) {
        that.presenter.mView.onHideLoading()
        that.presenter.handleError(it)
    }
}

/*
 * On a failed home load, hides both loading indicators, reports the error through ErrorHandler and
 * still marks the refresh done, as the success path does.
 */
package app.fiction.home

import app.util.ErrorHandler
import io.reactivex.functions.Consumer

class HomeLoadErrorConsumer(private val owner: FictionHomeLoadFunction) : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        owner.presenter.apply {
            mView.showRefreshLoading(false)
            mView.onHideLoading()
            // Mask 2 leaves the boolean argument at its default value
            ErrorHandler.handleError(this, e!!)
            isRefreshDone = true
        }
    }
}

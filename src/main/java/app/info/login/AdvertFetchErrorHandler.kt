/*
 * Passes every error it receives to handleError on the presenter held by the given
 * FetchVipFunTask.
 */
package app.info.login

import app.util.handleError
import io.reactivex.functions.Consumer

internal class AdvertFetchErrorHandler(private val presenter: FetchVipFunTask) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        presenter.presenter.handleError(it)
    }
}

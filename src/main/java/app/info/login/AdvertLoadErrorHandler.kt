/*
 * Sends every load error to handleError on the presenter of the AdvertLoadAction it was built
 * with.
 */
package app.info.login

import app.util.handleError
import io.reactivex.functions.Consumer

internal class AdvertLoadErrorHandler(private val loadAction: AdvertLoadAction) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        loadAction.presenter.handleError(it)
    }
}

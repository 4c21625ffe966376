/*
 * Forwards any failure from the user-info load chain to the presenter's handleError extension.
 */
package app.animate.home

import io.reactivex.functions.Consumer
import app.util.handleError

class UserInfoErrorConsumer(private val parent: UserInfoLoader) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        parent.presenter.handleError(throwable)
    }
}

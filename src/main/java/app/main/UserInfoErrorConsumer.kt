/*
 * Error end of LoadUserInfo: it passes the failure and the owning pager to
 * ErrorHandler.handleError.
 */
package app.main


import app.util.ErrorHandler
import io.reactivex.functions.Consumer

class UserInfoErrorConsumer(
        private val owner: LoadUserInfo) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ErrorHandler.handleError(owner.owner, t)
    }
}

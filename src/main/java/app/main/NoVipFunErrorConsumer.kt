/*
 * Error end of LoadNoVipFunction: it hands the failure and the owning pager to ErrorHandler.
 */
package app.main


import app.util.ErrorHandler
import io.reactivex.functions.Consumer

class NoVipFunErrorConsumer(
        private val loader: LoadNoVipFunction) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ErrorHandler.handleError(loader.owner, t)
    }
}

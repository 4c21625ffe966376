/*
 * Passes stream errors from a VipFunDataJob to its presenter's throwable handler with showMsg set
 * to false.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

class ErrorConsumer(private val owner: VipFunDataJob) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        owner.presenter.handlerThrowable(t, false)
    }
}

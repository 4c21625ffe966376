/*
 * Forwards errors from the VIP fun load stream to the presenter's handleError.
 */
package app.animate.home

import app.util.handleError
import io.reactivex.functions.Consumer

class VipFunErrorConsumer(
    private val presenter: VipFunLoadTask
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        presenter.presenter.handleError(it)
    }
}

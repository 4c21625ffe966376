/*
 * Runs once the function data is saved and reset: it redraws the VIP view first and then reloads
 * the animate data.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

class VipUpdateConsumer(private val owner: VipFunDataJob) : Consumer<Unit> {
    override fun accept(t: Unit) {
        owner.presenter.getView().updateVipView()
        owner.presenter.refreshAnimateData()
    }
}

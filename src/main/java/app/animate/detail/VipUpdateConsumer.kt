package app.animate.detail

import n0.b.p.c_2

class VipUpdateConsumer(private val owner: VipFunDataJob) : c_2<Unit> {
    override fun accept(t: Unit) {
        owner.presenter.getView().updateVipView()
        owner.presenter.refreshAnimateData()
    }
}

package app.animate.detail

import n0.b.p.e

class ResetFunMapMapper(private val owner: VipFunDataJob) : e<Unit, Unit> {
    override fun apply(s: Unit) {
        owner.presenter.appModel.resetFunMap()
    }
}

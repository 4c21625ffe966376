package app.animate.detail

import c.j.a.c.b.n.e
import n0.b.n.b

class VipFunDataJob(val presenter: AnimatePresenter) : () -> b {
    override fun invoke(): b {
        return e.j(presenter.appRepo.getNoVipFunData()
                .a(SaveStringMapper(this))
                .a(ResetFunMapMapper(this)))
                .a(VipUpdateConsumer(this), ErrorConsumer(this))
    }
}

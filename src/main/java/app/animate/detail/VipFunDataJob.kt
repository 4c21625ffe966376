package app.animate.detail

import c.j.a.c.b.n.e
import io.reactivex.disposables.Disposable

class VipFunDataJob(val presenter: AnimatePresenter) : () -> Disposable {
    override fun invoke(): Disposable {
        return e.j(presenter.appRepo.getNoVipFunData()
                .map(SaveStringMapper(this))
                .map(ResetFunMapMapper(this)))
                .subscribe(VipUpdateConsumer(this), ErrorConsumer(this))
    }
}

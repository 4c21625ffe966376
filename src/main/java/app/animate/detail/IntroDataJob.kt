package app.animate.detail

import c.j.a.c.b.n.e
import io.reactivex.disposables.Disposable

class IntroDataJob(val presenter: AnimatePresenter, val animateId: Int) : () -> Disposable {
    override fun invoke(): Disposable {
        return e.j(presenter.animateRepo.getIntroData(animateId)
                .map(IntroDataMapper(this)))
                .subscribe(ContentLoadConsumer(this), ErrorToastConsumerS(this))
    }
}

package app.animate.detail

import c.j.a.c.b.n.e
import n0.b.n.b

class IntroDataJob(val presenter: AnimatePresenter, val animateId: Int) : () -> b {
    override fun invoke(): b {
        return e.j(presenter.animateRepo.getIntroData(animateId)
                .a(IntroDataMapper(this)))
                .a(ContentLoadConsumer(this), ErrorToastConsumerS(this))
    }
}

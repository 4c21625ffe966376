package app.animate.detail

import n0.b.p.c_2

class ErrorConsumer(private val owner: VipFunDataJob) : c_2<Throwable> {
    override fun accept(t: Throwable) {
        owner.presenter.handlerThrowable(t, false)
    }
}

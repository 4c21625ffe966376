package app.domain

import c.j.a.c.b.n.e

class AdvertFetchTask(val owner: HomePresenter) : () -> n0.b.n.b {
    override fun invoke(): n0.b.n.b {
        // Each invoke builds a fresh chain, and every handler in it gets this task as owner.
        return e.j(owner.appRepository.getNewAdvertData().a(SaveJsonFunction(this)))
            .a(CompleteRunnable(this))
            .a(
                FlagConsumer(this),
                ErrorConsumer(this)
            )
    }
}

package app.domain

import c.j.a.c.b.n.e

class AdvertFetchTask(val owner: HomePresenter) : () -> io.reactivex.disposables.Disposable {
    override fun invoke(): io.reactivex.disposables.Disposable {
        // Each invoke builds a fresh chain, and every handler in it gets this task as owner.
        return e.j(owner.appRepository.getNewAdvertData().map(SaveJsonFunction(this)))
            .doFinally(CompleteRunnable(this))
            .subscribe(
                FlagConsumer(this),
                ErrorConsumer(this)
            )
    }
}

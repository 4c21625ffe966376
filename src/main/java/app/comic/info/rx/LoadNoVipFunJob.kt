package app.comic.info.rx

import io.reactivex.disposables.Disposable

class LoadNoVipFunJob(
    val presenter: DomainViewModelImpl
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        // The file write happens as a map step, before either consumer runs.
        return c.j.a.c.b.n.e.j(presenter.appRepo.getNoVipFunData()
        .map(KeywordSearchFunction(this))).subscribe(
            SearchTriggerConsumer(this),
            SearchErrorConsumer(this)
        )
    }
}

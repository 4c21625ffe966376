package app.comic.info.rx

import n0.b.n.b

class LoadNoVipFunJob(
    val presenter: DomainViewModelImpl
) : Function0<b> {
    override fun invoke(): b {
        // The file write happens as a map step, before either consumer runs.
        return c.j.a.c.b.n.e.j(presenter.appRepo.getNoVipFunData()
        .a(KeywordSearchFunction(this))).a(
            SearchTriggerConsumer(this),
            SearchErrorConsumer(this)
        )
    }
}

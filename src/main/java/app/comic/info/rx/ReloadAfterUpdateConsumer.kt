package app.comic.info.rx

import n0.b.p.c_2

class ReloadAfterUpdateConsumer(
    private val presenter: ShareUpdateTask
) : c_2<Any> {
    override fun accept(t: Any) {
        // The emitted value is ignored; both reload jobs start on any success.
        presenter.repo.launch(LoadNoVipFunJob(presenter.repo))
        presenter.repo.launch(LoadMemberInfoJob(presenter.repo))
    }
}

package app.comic.info.rx

import n0.b.p.c_2

class SearchTriggerConsumer(
    private val job: LoadNoVipFunJob
) : c_2<Any> {
    override fun accept(t: Any) {
        // Runs only after the file write succeeded; the emitted value is ignored.
        job.presenter.appModel.resetFunMap()
    }
}

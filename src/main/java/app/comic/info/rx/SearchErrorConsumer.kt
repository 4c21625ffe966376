package app.comic.info.rx

import n0.b.p.c_2

class SearchErrorConsumer(
    private val job: LoadNoVipFunJob
) : c_2<Any> {
    override fun accept(t: Any) {
        // A failed fetch or file write lands here, so resetFunMap is skipped.
        job.presenter.handlerThrowable(t as Throwable)
    }
}

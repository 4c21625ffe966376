package app.comic.info.rx

import n0.b.p.c_2

class PictureLoadErrorConsumer(
    private val presenter: DomainViewModelImpl
) : c_2<Any> {
    override fun accept(t: Any) {
        // The error goes to the presenter, and no paging callback is made.
        presenter.handlerThrowable(t as Throwable)
    }
}

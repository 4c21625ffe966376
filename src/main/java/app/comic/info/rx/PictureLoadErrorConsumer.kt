/*
 * Passes a picture-load failure to the presenter's error handler, cast to Throwable.
 */
package app.comic.info.rx

import io.reactivex.functions.Consumer

class PictureLoadErrorConsumer(
    private val presenter: DomainViewModelImpl
) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.handlerThrowable(t as Throwable)
    }
}

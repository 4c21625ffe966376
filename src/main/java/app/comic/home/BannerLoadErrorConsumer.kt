/*
 * Passes a stream error to handleError with the banner action's presenter as receiver; a
 * non-Throwable value throws ClassCastException.
 */
package app.comic.home

import app.util.handleError
import io.reactivex.functions.Consumer

class BannerLoadErrorConsumer<T>(private val job: BannerLoadAction): Consumer<T> {
    override fun accept(value: T) {
        value as Throwable
        job.presenter.apply {
            handleError(value)
        }
    }
}

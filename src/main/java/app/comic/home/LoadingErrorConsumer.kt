/*
 * When the banner timer stream fails, this calls the presenter's onRetry through the timer
 * observer.
 */
package app.comic.home

import io.reactivex.functions.Consumer

class LoadingErrorConsumer(private val observer: BannerTimerObserver) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        observer.presenter.onRetry()
    }
}

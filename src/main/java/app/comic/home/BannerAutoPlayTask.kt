package app.comic.home

import io.reactivex.functions.Action

class BannerAutoPlayTask(private val observer: BannerTimerObserver) : Action {
    override fun run() {
        observer.presenter.onRetry()
        val position = observer.presenter.mView.bannerViewPagerPosition
        // With no known position the page stays where it is. With bannerListSize 5, position 4
        // wraps to 0.
        if (position != null) {
            // Move to the next banner page, wrapping around at the end.
            observer.presenter.mView.bannerViewPagerPosition = (position.toInt() + 1) % observer.presenter.bannerListSize
        }
        observer.presenter.showEmpty()
    }
}

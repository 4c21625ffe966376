/*
 * On any stream error, calls adClick.onRetry and drops the throwable.
 */
package app.animate.home

import io.reactivex.functions.Consumer

class HomeRefreshErrorConsumer(private val banner: BannerHolder): Consumer<Throwable> {
    override fun accept(t: Throwable) {
        banner.adClick.onRetry()
    }
}

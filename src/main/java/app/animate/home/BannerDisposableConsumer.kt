/*
 * Receives the banner subscription's Disposable when it starts and stores it in
 * adClick.bannerDisposable.
 */
package app.animate.home

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class BannerDisposableConsumer(private val banner: BannerHolder): Consumer<Disposable> {
    override fun accept(t: Disposable) { banner.adClick.bannerDisposable = t }
}

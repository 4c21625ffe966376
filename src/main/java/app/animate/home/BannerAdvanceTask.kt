/*
 * Calls onRetry, moves the banner position forward by one with wraparound, then calls showEmpty.
 */
package app.animate.home

import io.reactivex.functions.Action

class BannerAdvanceTask(private val banner: BannerHolder): Action {
    override fun run() {
        banner.adClick.onRetry()
        banner.adClick.view.bannerViewPagerPosition?.let {
            // With 5 banners, position 4 wraps to 0.
            banner.adClick.view.bannerViewPagerPosition = (it.toInt() + 1) % banner.adClick.bannerListSize
        }
        banner.adClick.showEmpty()
    }
}

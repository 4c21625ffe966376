/*
 * Declares what a banner view must do: set itself up, show or hide, track its pager position, take
 * data of type T and set its ratio.
 */
package app.comic.home

import java.util.ArrayList

interface BannerContract<T> {

    fun initBannerView()

    fun showBannerView(show: Boolean)

    fun setBannerViewPagerPosition(index: Int)

    fun getBannerViewPagerPosition(): Int?

    fun setBannerAdapterListData(viewPageList: ArrayList<T>)

    fun setBannerViewRatio()
}

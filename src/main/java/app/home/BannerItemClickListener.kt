/*
 * Forwards a banner item click, with the clicked AdEntity and its paired Int, to the banner view's
 * presenter through showItems.
 */
package app.home

import com.tormetra.activity.comic.home.HomeBannerAdapter
import com.tormetra.model.entity.AdEntity

class BannerItemClickListener(private val bannerView: HomeBannerView) : HomeBannerAdapter.OnItemClickListener {
    override fun onItemClick(entity: Pair<AdEntity, Int>) {

        bannerView.presenter.showItems(entity.first, entity.second)
    }
}

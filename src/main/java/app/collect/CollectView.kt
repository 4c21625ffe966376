/*
 * Collect screen view: tab layout and pager built from tab lists, plus a banner ad set with or
 * without data.
 */
package app.collect

import app.base.BaseContractView

import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.TabBean

interface CollectView : BaseContractView {
    fun initCollectTabLayout(data: List<TabBean>)

    fun initCollectPagerAdapter(data: List<TabBean>)

    fun setBannerAd(data: AdModeDataBean)

    fun setBannerAd()
}

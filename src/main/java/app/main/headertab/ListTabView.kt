/*
 * View contract driven by the presenter: it sets the toolbar, pager and tabs once the view exists,
 * then handles banner ads and page jumps as they arrive.
 */
package app.main.headertab

import app.base.BaseContractView
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.TabBean

interface ListTabView : BaseContractView {

    fun setBannerAd()

    fun setBannerAd(data: AdModeDataBean)

    fun initToolbar(title: String)

    fun initPagerAdapter(pagerPosition: Int, tabs: List<TabBean>)

    fun initListTabLayout(pagerPosition: Int, tabs: List<TabBean>)

    fun setPagerPosition(pagerPosition: Int)

}

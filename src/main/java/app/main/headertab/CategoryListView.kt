/*
 * View side of the category list contract: toolbar title, banner ad with or without data, two tab
 * layouts, the pager adapter and its position, and launching a tag channel screen.
 */
package app.main.headertab

import app.base.BaseContractView
import app.tag.channel.TagChannelArgs
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.TabBean
import java.util.ArrayList

interface CategoryListView : BaseContractView {
    fun setBannerAd()
    fun setBannerAd(data: AdModeDataBean)
    fun initToolbar(title: String)
    fun initListTabLayout(listTabs: ArrayList<TabBean>)
    fun initSecondTabLayout(tagMode: Int, secondTabs: MutableList<TabBean>)
    fun initPagerAdapter(pagerId: Int, pagerTabs: ArrayList<TabBean>)
    fun setPagerPosition(position: Int)
    fun launchTagChannelActivity(args: TagChannelArgs)
}

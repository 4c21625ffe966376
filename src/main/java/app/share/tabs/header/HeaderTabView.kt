/*
 * View side of the header tab contract: toolbar, view pager and tab layout setup, pager
 * positioning, launching search and updating the app bar background per tab.
 */
package app.share.tabs.header

import app.base.BaseContractView
import com.tormetra.model.bean.TabBean
import java.util.ArrayList

interface HeaderTabView : BaseContractView {
    fun initToolbar()
    fun initViewPager(position: Int, tabs: ArrayList<TabBean>)
    fun initTabLayout(tabs: ArrayList<TabBean>)
    fun setupPagerPosition(position: Int)
    fun launchSearchActivity()
    fun updateAppBarBackground(tabPosition: Int, verticalOffset: Boolean)
}

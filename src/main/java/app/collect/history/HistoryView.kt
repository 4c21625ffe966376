/*
 * History-screen view: builds tabs and pager from a tab list and shows the clear dialog.
 */
package app.collect.history

import com.tormetra.model.bean.TabBean

import app.base.BaseContractView

interface HistoryView : BaseContractView {

    fun initTabLayout(tabs: List<TabBean>)

    fun initPagerAdapter(tabs: List<TabBean>)

    fun showClearHistoryDialog()

}

/*
 * Declares what the animate home screen must do for its presenter: open lists, details, search,
 * purchase and external intents, and build and update the grid of recommended sections. On a
 * successful refresh the presenter calls createRecommendItem with the section layout, then
 * notifyDataSetChangedFormView, then updateRecommendItem once per section as the entities of that
 * section arrive.
 */
package app.animate.home

import android.view.View
import app.base.BaseContractView
import app.comic.home.BannerContract
import app.home.HomeMenuView
import app.animate.home.AnimateHomeSection
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.SectionContentBean
import com.tormetra.model.entity.AdEntity

interface AnimateHomeView : BaseContractView, BannerContract<AdEntity> {
    
    fun openBrowser(url: String)
    
    fun onTabSelectedEvent(position: Int)
    
    fun launchSearchActivity(keyword: String)
    
    fun intentMail(address: String, subject: String, content: String)
    
    fun createMenuSection(listener: HomeMenuView.OnClickMenuListener)
    
    fun intentShare(title: String, text: String, files: List<String>)
    
    fun showShareUpdateDialog(text: String)
    
    fun updateBuyIcon()
    
    fun switchMainViewPager(index: Int)
    
    fun notifyDataSetChangedFormView()
    
    /**
     * itemCount is the number of sections, and sectionList holds one layout entry per section in
     * the same order.
     */
    fun createRecommendItem(
        itemCount: Int,
        homeListener: AnimateHomeSection.OnClickSectionListener,
        sectionList: ArrayList<SectionContentBean>
    )
    
    /**
     * action is a Bean on a first fill and a List when the load was a refresh.
     */
    fun updateRecommendItem(position: Int, action: AnimateHomeAction)
    
    fun removeAllFormView()
    
    /**
     * Called with false after a refresh both succeeds and fails.
     */
    fun showRefreshLoading(isLoading: Boolean)
    
    fun setContinuedEvent(text: String, clickListener: View.OnClickListener)
    
    fun setAnnounceMenuTitle(text: String)
    
    fun launchNewListFragment(newAuthorId: Int)
    
    fun launchAnimateCategoryListFragment()
    
    fun launchAnimateDetailFragment(vStarId: AnimateBean)
    
    fun launchRankListFragment(rankAuthorId: Int)
    
    fun launchRecommendListFragment(authorId: Int)
    
    fun launchBindMobile()
    
    fun launchPurchaseView()
    
    fun launchDownloadPage(sheetUrl: String)
    
}

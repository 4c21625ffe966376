/*
 * View contract for the fiction home screen, driven by the presenter. It covers the refresh
 * spinner, section creation and per-position updates, the menu, history items, and navigation to
 * lists, the reader, search, purchase and sharing.
 */
package app.fiction.home

import android.view.View
import app.base.BaseContractView
import app.comic.home.BannerContract
import app.home.HomeMenuView
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.bean.SectionContentBean
import com.tormetra.model.entity.AdEntity

interface FictionHomeView : BaseContractView, BannerContract<AdEntity> {

    fun setContinuedEvent(tag: String, onClickListener: View.OnClickListener)

    fun intentShare(subject: String, chooserTitle: String, text: List<String>)

    fun intentMail(address: String, subject: String, text: String)

    fun showShareUpdateDialog(urlStr: String)

    fun showRefreshLoading(isShow: Boolean)

    /**
     * displayedSections comes from the loaded result's size; list holds one layout entry per
     * parsed section.
     */
    fun createFictionHomeSection(displayedSections: Int, list: ArrayList<SectionContentBean>, onClickSectionListener: FictionHomeSection.OnClickSectionListener?)

    /**
     * position indexes the parsed section list, and action is built by
     * FictionHomeState.createSection.
     */
    fun updateSectionContent(position: Int, action: FictionHomeAction)

    fun updateBuyIcon()

    fun notifyDataSetChangedFormView()

    fun removeAllFormView()

    fun createMenuSection(onClickMenuListener: HomeMenuView.OnClickMenuListener?)

    fun launchRecommendFictionList(position: Int)

    fun launchRankFictionList(position: Int)

    fun launchNewFictionList(position: Int)

    fun launchBindMobile()

    fun launchPurchaseView()

    fun openBrowser(url: String)

    fun launchSearch(tag: String)

    fun launchFictionReader(bean: FictionBean)

    /**
     * Called with a fiction's id and record flag each time a history update is emitted.
     */
    fun updateHistoryItem(id: Int, isRecord: Boolean)

    fun launchFictionCategory()

    fun onTabSelectedEvent(position: Int)
}

/*
 * Lists what an animate detail presenter can ask its screen to do: show banner ads, the film
 * background and play URLs, block the player or list, open quality and line menus, update the
 * like, VIP and selection views, build tabs, pages and lists, and show share or VIP dialogs. All
 * of it sits on top of the base view operations.
 */
package app.animate.detail

import app.base.BaseContractView
import app.domain.model.Domain
import app.tags.TextLineAdapter
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.bean.VipFunDialogBean
import java.util.LinkedHashMap

interface AnimateView : BaseContractView {
    /**
     * There are two banner overloads, one that takes ad mode data and one that takes nothing.
     */
    fun setBannerAd(adModeData: AdModeDataBean)
    fun setBannerAd()
    fun setFilmBackground(url: String, name: String, isPr: Boolean?)
    fun setPlayUrls(name: String, urls: LinkedHashMap<String, String>)
    fun setBlockPlayerView(isBlock: Boolean)
    fun setBlockListView(isBlock: Boolean)
    fun updateLikeButton(animateBean: AnimateBean)
    fun onShowReportDialog()
    fun playerRelease()
    /**
     * isOpen is nullable, so callers may pass null as well as true or false, and animate is passed
     * separately.
     */
    fun onShowQualityMenu(isOpen: Boolean?, animate: Boolean)
    fun onShowLineMenu(isOpen: Boolean?, animate: Boolean)
    fun updateQualityButtonIcon(isOpen: Boolean)
    fun updateTopVipButton()
    fun updateQualityOnSelected(type: Int)
    fun updateLineSelected(type: Int, name: String?)
    fun updateVipView()
    /**
     * Line items come from the stream domain list, clicks go to the given listener, and type is
     * passed alongside them.
     */
    fun initLineMenu(list: MutableList<Domain.StreamDomain>, listener: TextLineAdapter.OnItemClickListener, type: Int)
    fun initIntroData(data: AnimateBean)
    fun initEpisodeDataList()
    fun initTabLayout(tagList: MutableList<TabBean>)
    fun intentSharing(url: String, name: String, imager: List<String>)
    fun initViewPager()
    fun initContentDataList()
    fun showShareUpdateDialog(url: String)
    fun showFunVipDialog(vipFunDiaInfo: VipFunDialogBean, url: String)
}

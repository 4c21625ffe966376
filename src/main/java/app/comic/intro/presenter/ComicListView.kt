/*
 * View contract for the comic intro screen. The presenter pushes intro data, tabs, the line menu,
 * the content and series lists, ads and the read button label into it. It also asks the view to
 * launch the reader, share, or show the VIP and share-update dialogs.
 */
package app.comic.intro.presenter

import app.base.BaseContractView
import com.tormetra.activity.comic.reader.model.Chapter
import app.domain.model.Domain.ComicDomain
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.bean.VipFunDialogBean

interface ComicListView : BaseContractView {
    fun intiIntroData(bean: ComicBean)
    fun initIntroList(mList: MutableList<ComicBean>)
    fun setupLikeButton(bean: ComicBean?)
    fun setLineName(text: String?)
    fun initTabLayout(tabList: List<TabBean>)
    fun initViewPager()
    fun initAppBarLayout()
    fun initContentDataList(recommendation: ComicBean, mList: ArrayList<ComicBean>, chapterList: ArrayList<ComicBean>, seriesList: ArrayList<ComicBean>)
    fun updateSeriesList(list: ArrayList<ComicBean>)
    /**
     * There are two overloads: one takes no data, and the other takes an AdModeDataBean.
     */
    fun setBannerAd()
    fun setBannerAd(adModeDataBean: AdModeDataBean)
    fun initReadButton(text: String?)
    fun intentSharing(title: String, shareUrl: String, cover: List<String>)
    fun launchReaderActivity(recommendation: ComicBean, bean: ComicBean, chapterList: ArrayList<Chapter>)
    fun showFunVipDialog(dialogBean: VipFunDialogBean, people: String)
    fun initLineMenu(choseList: List<ComicDomain>, choseDefultLineIndex: Int)
    fun showShareUpdateDialog(dialogContent: String)
    /**
     * SeriesLoadConsumer and SeriesErrorConsumer both call this with false once a series load
     * ends.
     */
    fun showRefreshLoading(isRefresh: Boolean)
}

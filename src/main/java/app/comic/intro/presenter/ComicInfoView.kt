/*
 * Callbacks a presenter uses to drive the comic info screen: filling intro details and tags,
 * showing an advert and related comic lists, and opening search, comic detail, browser, mail and
 * VIP purchase screens.
 */
package app.comic.intro.presenter

import app.base.BaseContractView
import app.tags.OnTagItemClickListener
import com.tormetra.activity.comic.intro.ComicInfoFragment
import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicEntity

interface ComicInfoView : BaseContractView {

    fun intiIntroDetailData(comic: ComicBean)
    /**
     * Clicks on a tag are reported back through the given listener.
     */
    fun initComicTagAdapter(tags: MutableList<String>, itemClickListener: OnTagItemClickListener)
    fun setCommonItemClickListener(listener: ComicInfoFragment.CommonItemClickListener)
    fun launchComicDetailFragment(comic: ComicBean)
    fun setAdvertImage(advert: AdBean)
    fun updateCommonListData(list: MutableList<ComicEntity>)
    fun launchSearchActivity(searchText: String)
    fun openBrowserLink(url: String)
    fun intentMail(subject: String?, subject1: String?, text: String?)
    fun launchVipPurchase()
}

/*
 * View contract that an info screen implements so a presenter can drive it. It covers filling the
 * tag, detail and common lists, setting the advert image, and launching the purchase, video,
 * browser, mail and search screens.
 */
package app.animate.info

import app.base.BaseContractView
import com.tormetra.activity.animate.intro.episode.AnimateInfoFragment
import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.entity.AnimateEntity
import app.tags.TagAdapter

interface AnimateInfoView : BaseContractView {
    fun initAnimateTagAdapter(stringList: List<String>, onItemClickListener: TagAdapter.OnItemClickListener?)
    fun launchVipPurchase()
    /**
     * A null bean is passed when there is no advert to show.
     */
    fun setAdvertImage(bean: AdBean?)
    fun launchVideoActivity(bean: AnimateBean)
    fun openBrowserLink(advertUrl: String)
    fun updateCommonListData(dataList: List<AnimateEntity>)
    fun intiIntroDetailData(bean: AnimateBean)
    fun setCommonItemClickListener(listener: AnimateInfoFragment.CommonItemClickListener)
    fun intentMail(mailTo: String, subject: String, text: String)
    fun launchSearchActivity(keyword: String)
}

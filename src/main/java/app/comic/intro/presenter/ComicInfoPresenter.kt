/*
 * Drives the comic intro info screen. Once attached, it initialises the view when the view is
 * created, installs a banner ad from the ad model, and routes recommendation clicks to a comic's
 * detail page. initDetailInfoAndCommonListData pushes the detail, tags and recommendations to the
 * view, wrapping each recommended bean in a ComicEntity. The banner ad is kept on
 * comicDetailModel.secondAdBean so a later advert click reuses it. This presenter is also the
 * TagAdapter listener, so tag taps open a search.
 */
package app.comic.intro.presenter

import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.URLUtil
import com.tormetra.R
import app.base.BasePresenter
import com.tormetra.activity.info.MemberModel
import ads.AdModel
import com.tormetra.adapter.TagAdapter
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.BaseEntity
import com.tormetra.model.entity.ComicEntity
import com.tormetra.model.type.AdType

class ComicInfoPresenter(context: Context, val args: ComicInfoArgs, private val comicDetailModel: ComicIntroModel, memberModel: MemberModel, private val adModel: AdModel)
    : BasePresenter<ComicInfoContract.View>(context, comicDetailModel),
        ComicInfoContract.Presenter,
        TagAdapter.OnItemClickListener {
    override fun updateRepoComponent(component: Any) {}
    
    /**
     * Set only in attachView. Calling onViewCreated or any click handler before attach throws,
     * because this lateinit is still unset.
     */
    lateinit var mView: ComicInfoContract.View

    override fun attachView(view: ComicInfoContract.View) {
        mView = view
        super.attachView(view)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mView.initView()
        
        //广告banner
        val ads = adModel.getComicSummaryAds()
        // If getComicSummaryAds returns null, the ad image is left as it was. Only a map without a
        // Table entry clears it with null.
        if (ads != null) {
            val adBean = ads[AdType.Table]
            if (adBean != null) {
                val summaryAd = AdBean().apply {
                    coverUrl = adBean.ad_img
                    // link!! throws when the Table ad has no link.
                    adsUrl = adBean.link!!
                }
                // Stored so that onClickAdvert can act on the same ad later.
                comicDetailModel.secondAdBean = summaryAd
                mView.setAdvertImage(summaryAd)
            } else mView.setAdvertImage(null)
        }

        mView.setCommonItemClickListener(object : ComicInfoFragment.OnCommonItemClickListener {
            /**
             * 推荐item点击
             */
            override fun onItemClick(item: BaseEntity) {
                mView.launchComicDetailFragment((item as ComicEntity).bean)
            }
        })
    }

    override fun initDetailInfoAndCommonListData(comicBean: ComicBean, common: ArrayList<ComicBean>) {
        mView.intiIntroDetailData(comicBean)
        // Passes this presenter as the tag listener, so tag taps come back through onClickItem.
        mView.initComicTagAdapter(comicBean.tagList, this)
        val recommendationList = ArrayList<ComicEntity>().apply {
            common.forEach {
                // Every recommendation is built with 20 and with the favorite marker hidden.
                add(ComicEntity(it, 20, isShowFavorite = false))
            }
        }
        mView.updateCommonListData(recommendationList)
    }

    override fun onClickAdvert() {
        val adBean = comicDetailModel.secondAdBean
        // With no stored ad, an advert click opens the VIP purchase screen instead.
        if (adBean != null) {
            // An http or https link opens the browser and logs an ad click. Any other value is
            // treated as a mail address, and the mail body is filled with the app version string
            // plus the device manufacturer, model and Android release.
            if (URLUtil.isNetworkUrl(adBean.adsUrl)) {
                mView.openBrowserLink(adBean.adsUrl)
                AppApplication.instance.eventManager.sendAdClickEvent("目錄版位")
            } else mView.intentMail(adBean.adsUrl,
                    context.getString(R.string.mail_subject),
                    context.getString(R.string.message_txt, "1.2.2-401(401)", "${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"))
        } else mView.launchVipPurchase()
    }

    /**
     * Each tag tapped in the tag list opens a search for that tag.
     */
    override fun onClickItem(tag: String) {
        mView.launchSearchActivity(tag)
    }
}

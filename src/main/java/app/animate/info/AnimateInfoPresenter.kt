/*
 * Presents the animate info screen: when the view is created it sets up the ad banner and the
 * episode click handling. On request it fills the intro detail, the tags and the episode list from
 * the shared AnimateIntroModel, and it routes ad taps. attachView must run before any other
 * method, because every other method reads view. onViewCreated stores the ad bean in
 * animateIntroModel.advertBean, and onAdvertClick reads it from there later.
 */
package app.animate.info

import android.content.Context
import android.os.Build
import android.util.Patterns
import android.view.View
import android.webkit.URLUtil
import app.ad.manager.AdDataManager
import app.animate.intro.AnimateIntroModel
import app.base.BasePresenter
import app.tags.OnItemClickListener
import com.tormetra.R
import com.tormetra.activity.animate.intro.episode.AnimateInfoFragment
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.AdBean
import com.tormetra.model.entity.AnimateEntity
import com.tormetra.model.entity.BaseEntity
import com.tormetra.model.type.AdType
import common.StringUtils

class AnimateInfoPresenter(
        context: Context,
        animateArgs: AnimateArgs,
        private val adModel: AdDataManager,
        private val animateIntroModel: AnimateIntroModel) :
        BasePresenter<AnimateInfoView>(context, animateIntroModel), AnimateEpisodePresenterContract, OnItemClickListener {
    /**
     * Set only by attachView, so any call made before attachView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: AnimateInfoView
    override fun attachView(view: AnimateInfoView) {
        this.view = view
        super.attachView(this.view)
    }

    /**
     * Tag clicks arrive here because updateInfoList passes this presenter to the tag adapter as
     * its listener.
     */
    override fun onClickItem(tag: String) {
        view.launchSearchActivity(tag)
    }

    override fun updateRepoComponent(component: Any) {}

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        this.view.initView()

        // If getAnimatPlayerAds returns null, nothing here runs and setAdvertImage is never
        // called. If it returns ads without a Table entry, the elvis branch clears the image with
        // null.
        adModel.getAnimatPlayerAds()?.apply {
            get(AdType.Table)?.let {
                AdBean().apply {
                    coverUrl = it.ad_img
                    // A null link throws here, before the bean is stored or shown.
                    adsUrl = it.link!!
                }.also {
                    // Stored so onAdvertClick can read adsUrl later. It stays null when there is
                    // no Table ad, and a tap then goes to VIP purchase.
                    animateIntroModel.advertBean = it
                    this@AnimateInfoPresenter.view.setAdvertImage(it)
                }
            } ?: this@AnimateInfoPresenter.view.setAdvertImage(null)
        }

        this.view.setCommonItemClickListener(object : AnimateInfoFragment.OnCommonItemClickListener {
            override fun onItemClick(entity: BaseEntity) {
                // The cast relies on the list holding only AnimateEntity items, which is what
                // updateInfoList supplies.
                this@AnimateInfoPresenter.view.launchVideoActivity((entity as AnimateEntity).bean)
            }
        })
    }

    override fun updateInfoList() {
        // Only the last intro entry is used. last() throws NoSuchElementException if introDataList
        // is empty.
        view.intiIntroDetailData(animateIntroModel.introDataList.last())
        view.initAnimateTagAdapter(animateIntroModel.introDataList.last().tagList, this)

        view.updateCommonListData(animateIntroModel.episodeDataList.map {
            AnimateEntity(it, false, 6)
        })
    }

    override fun onAdvertClick() {
        animateIntroModel.advertBean?.apply {
            // An http or https link opens in a browser and logs an event. A value matching the
            // email pattern opens a mail composer whose body carries the device model and Android
            // release. Any other value does nothing.
            if (URLUtil.isHttpUrl(adsUrl) || URLUtil.isHttpsUrl(adsUrl)) {
                view.openBrowserLink(adsUrl)
                AppApplication.instance.eventManager.logEvent("目錄版位")
            } else if (Patterns.EMAIL_ADDRESS.matcher(adsUrl).matches()) {
                view.intentMail(adsUrl, context.getString(R.string.mail_subject), context.getString(R.string.mail_content, "1.2.2-401(401)", StringUtils.toText(StringBuilder().append(Build.MODEL).append(" Android ").append(Build.VERSION.RELEASE))))
            }
        } ?: view.launchVipPurchase()
    }
}

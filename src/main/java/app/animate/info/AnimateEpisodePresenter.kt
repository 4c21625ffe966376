/*
 * Presenter for the episode screen that builds its sectioned list and handles the advert slot.
 * attachView stores the view in mView, so it must run before onViewCreated, updateEpisodeList or
 * onAdvertClick touch that lateinit field. onViewCreated reads the player ads from AdDataManager,
 * stores the chosen ad in the shared AnimateIntroModel and shows it. onAdvertClick later reads
 * that same advertBean to choose between a browser link, a mail intent and the VIP purchase
 * screen.
 */
package app.animate.info

import android.content.Context
import android.util.Patterns
import android.view.View
import android.webkit.URLUtil
import app.ad.manager.AdDataManager
import app.animate.intro.AnimateIntroModel
import app.base.BasePresenter
import app.network.DeviceInfo
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.AdBean
import com.tormetra.model.type.AdType

class AnimateEpisodePresenter(
        context: Context,
        args: AnimateArgs,
        private val adModel: AdDataManager,
        private val animateIntroModel: AnimateIntroModel
        ) : BasePresenter<AnimateEpisodeView>(context, animateIntroModel), AnimateIntroPresenterContract {

    lateinit var mView: AnimateEpisodeView

    override fun updateEpisodeList() {
        // Similar items come first, then one header entity built with the flag true and the
        // similar-section string, then the other items; for example, 2 similar and 3 other items
        // give 6 entries with the header at index 2.
        mView.updateEpisodeAndCommonData(
                animateIntroModel.similarDataList.map { AnimateSectionEntity(it) }
                        + AnimateSectionEntity(true, context.getString(R.string.comic_intro_text_similar))
                        + animateIntroModel.otherDataList.map { AnimateSectionEntity(it) }
        )
       }

    override fun updateRepoComponent(component: Any) {
        // No repository to update
    }

    override fun attachView(view: AnimateEpisodeView) {
        mView=view
        super.attachView(view)
    }


    override fun onAdvertClick() {
        val advertBean = animateIntroModel.advertBean
        // A null advertBean, meaning onViewCreated stored none, sends the click to the VIP
        // purchase screen instead.
        if (advertBean != null) {
            when {
                // An http or https adsUrl opens in the browser and logs an ad click, an address
                // matching the email pattern opens a mail intent, and any other value does
                // nothing.
                URLUtil.isHttpUrl(advertBean.adsUrl) || URLUtil.isHttpsUrl(advertBean.adsUrl) -> {
                    mView.openBrowserLink(advertBean.adsUrl)
                    AppApplication.instance.eventManager
                            .logAdClick("\u76ee\u9304\u7248\u4f4d")
                }
                Patterns.EMAIL_ADDRESS.matcher(advertBean.adsUrl).matches() -> {
                    mView.intentMail(
                            advertBean.adsUrl,
                            context.getString(R.string.mail_subject),
                            context.getString(
                                    R.string.mail_content,
                                    "1.2.2-401(401)",
                                    DeviceInfo.getDeviceName() + DeviceInfo.getOsVersion()
                            )
                    )
                }
            }
        } else {
            mView.launchVipPurchase()
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mView.initView()
        // When animatPlayerAds is null, nothing is shown or cleared. When the map has no
        // AdType.Table entry, the advert image is set to null. Because apply returns its receiver,
        // the elvis branch runs only for a missing entry.
        adModel.animatPlayerAds?.let { ads ->
            ads[AdType.Table]
                    ?.apply {
                        AdBean().apply {
                            coverUrl = ad_img
                            // link must be non-null here; a null link throws before the advert is
                            // stored or shown.
                            adsUrl = link!!
                        }.also {
                            animateIntroModel.advertBean = it
                            this@AnimateEpisodePresenter.mView.setAdvertImage(it)
                        }
                    }
                    ?: mView.setAdvertImage(null)
        }
    }
}

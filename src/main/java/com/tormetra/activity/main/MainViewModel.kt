/*
 * Decides what the main screen shows on top of its content and exposes each choice as LiveData for
 * the screen to observe. showPopData runs a fixed chain: pop-up ad, then announcement, then daily
 * sign-in, then promotion. It moves on only when a step finds nothing to show, and the
 * announcement's negative button resumes the chain at sign-in. setFab picks one floating sale
 * button by priority: event sale, promotion sale, then first or renewal purchase. Other methods
 * check for an upgrade, fetch a survey, track the launch PIN lock flag and reset cached data.
 */
package com.tormetra.activity.main

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetra.R
import com.tormetra.activity.animate.video.VideoModel
import com.tormetra.activity.info.purchase.PromotionModel
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import app.di.AppModel
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.SurveyBean
import com.tormetra.model.repo.MemberRepo
import app.util.ErrorHandler
import o3.PrefHelper
import org.koin.core.component.inject
import pa.FloatButton
import updater.UpgradeInfo
import ads.AdModel
import event.Event

class MainViewModel : BaseViewModel() {

    private val videoModel: VideoModel by inject()
    private val adModel: AdModel by inject()
    private val promotionModel: PromotionModel by inject()
    private val memberRepo: MemberRepo by inject()

    private val _showAnnounce = MutableLiveData<Event<BaseDialogBean>>()
    val showAnnounce: LiveData<Event<BaseDialogBean>>
        get() = _showAnnounce
    private val _showDailySignIn = MutableLiveData<Event<Unit>>()
    val showDailySignIn: LiveData<Event<Unit>>
        get() = _showDailySignIn
    private val _showPopAD = MutableLiveData<Event<AdModeDataBean>>()
    val showPopAD: LiveData<Event<AdModeDataBean>>
        get() = _showPopAD
    private val _showSurvey = MutableLiveData<Event<SurveyBean>>()
    val showSurvey: LiveData<Event<SurveyBean>>
        get() = _showSurvey
    /**
     * Shared by showEventSale, showPromotionSale and showRenewSale; setFab stops at the first of
     * them that posts here.
     */
    private val _floatButton = MutableLiveData<Event<FloatButton>>()
    val floatButton: LiveData<Event<FloatButton>>
        get() = _floatButton
    private val _bindButton = MutableLiveData<Event<String>>()
    val bindButton: LiveData<Event<String>>
        get() = _bindButton

    /**
     * Null when appModel has no announcement. Title, message and positive button are always set;
     * subtitle, image and negative button only when present.
     */
    private fun getAnnounce() =
        appModel.announcement?.run {
            BaseDialogBean.Builder()
                .run {
                    title(title).message(message)
                    subtitle?.let { subTitle(it) }
                    imageUrl?.let { imageUrl(it) }
                    // Dismissing through the negative button continues the pop-up chain at the
                    // sign-in step instead of ending it.
                    negativeButton?.let { neg ->
                        negButton(BaseDialogBean.ButtonBean(neg) {
                            showPopData("dailySignIn")
                        })
                    }
                    posButton(BaseDialogBean.ButtonBean(positiveButton) {
                        // Only event 10 passes a source label to handleEvent; every other event
                        // passes null.
                        if (event == 10)
                            handleEvent(event, extend, "首頁-活動公告")
                        else
                            handleEvent(event, extend, null)
                    })
                    build()
                }
        }

    /**
     * The update the app info offers: its last version when that is newer than [versionName], part
     * by part (AppModel.splitVersionName); null when the app is up to date. A version the server no
     * longer allows can't skip it.
     */
    fun getUpgradeInfo(versionName: String): UpgradeInfo? {
        val info = appModel.getAppInfo()
        val latest = AppModel.splitVersionName(info.lastVersion).map { it.toIntOrNull() ?: 0 }
        val current = AppModel.splitVersionName(versionName).map { it.toIntOrNull() ?: 0 }
        // Non-numeric parts count as 0 and the shorter list is padded with zeros, so 1.10.0
        // against 1.9 compares [1,10,0] with [1,9,0], giving [0,1,0].
        val order = (0 until maxOf(latest.size, current.size)).map { latest.getOrElse(it) { 0 }.compareTo(current.getOrElse(it) { 0 }) }
        // Equal versions have no non-zero entry and an older server version gives -1; both return
        // null.
        if (order.firstOrNull { it != 0 } != 1) return null
        return UpgradeInfo().apply {
            this.versionName = info.lastVersion
            description = info.updateWording.joinToString("\n")
            isForceUpdate = !info.allow
            // With an empty download list, the single download field becomes the only URL.
            urls = info.downloads.ifEmpty { listOf(info.download) }
        }
    }

    /**
     * Asks the server for a survey open to the member, as the older main presenter did: one is kept
     * on the member for the survey screens and shown; without one (the server refuses) nothing shows.
     */
    @SuppressLint("CheckResult")
    fun checkSurvey() {
        // The empty error handler swallows failures, leaving memberModel.survey and showSurvey
        // unchanged.
        ErrorHandler.applySchedulers(memberRepo.getSurveyData()).subscribe({ survey ->
            memberModel.survey = survey
            _showSurvey.value = Event(survey)
        }, {})
    }

    fun setLaunchPinLockState(isLaunch: Boolean? = null) {
        // Without an argument, the flag falls back to whether the PIN lock is enabled.
        appModel.isLaunchPinLock = isLaunch ?: appModel.isPinLockEnabled
    }

    val isLaunchPinLock: Boolean
        get() = appModel.isLaunchPinLock

    /**
     * True when an announcement was posted, which stops the showPopData chain.
     */
    private fun showAnnounce() =
        getAnnounce().also {
            if (it != null) {
                _showAnnounce.value = Event(it)
            }
        } != null

    private fun showDailySignIn() =
        memberModel.getUserInfo().isShowSignIn.also {
            if (it == true) {
                _showDailySignIn.value = Event(Unit)
            }
        } ?: false

    /**
     * The sale info is read from its data store (AppModel caches it). The float button is posted
     * only when the sale switch is on.
     */
    private fun showEventSale() =
        appModel.eventSaleInfo
            .run {
                if (saleSwitch) {
                    _floatButton.value = Event(
                        FloatButton(
                            iconUrl to R.drawable.gif_promotion_sale,
                            eventName = "懸浮-活動"
                        )
                    )
                }
                // Returns the switch itself, so callers treat an on switch as the button having
                // been posted.
                saleSwitch
            }

    private fun showPopAd(): Boolean {
        // Only the first ad group is used; a missing or empty group yields null and nothing is
        // posted, otherwise one of its ads is picked at random.
        val adDataBean = adModel.getAdGroups("popup.popup_img")
            .let lets@{ data ->
                if (data.isEmpty() || data[0].isEmpty()) return@lets null
                data[0].random()
            }
        return adDataBean.also {
            if (it != null) {
                _showPopAD.value = Event(it)
            }
        } != null
    }

    private fun showPromotion(): Boolean {
        // While the event sale is on, showEventSale has already posted its float button and no
        // purchase screen is launched.
        if (showEventSale()) {
            return false
        }
        // Set before setFab below, so sale levels 1, 2 and 5 in showPromotionSale pass their check
        // in the same call.
        promotionModel.isShowPromotion = true
        promotionModel.getPromotionId("")?.let {
            val promotionName = promotionModel.getEventName(it)
            launchPurchase(PurchaseArgs().apply {
                promotionId = it
                source = promotionName
                second = 1800L
            })
            AppApplication.instance.eventManager.logEvent(promotionName)
            setFab()
        }
        // Returns true even when getPromotionId finds nothing.
        return true
    }

    private fun showPromotionSale(): Boolean {

        // Without a promotion icon URL nothing is posted, and setFab falls through to the renewal
        // button.
        val iconUrl = appModel.getSaleIconInfo().promotionIconUrl ?: return false

        // The sale level decides which condition the promotion icon needs
        val promotionLevel = promotionModel.memberModel.getUserInfo().promotion_sale_level?.let {
            // Level 0 qualifies only when anime has been read exactly 3 times, and levels 3 and 4
            // only when the three read counts add up to exactly 1; a failed check gives null and
            // no button.
            when (it.toInt()) {
                0 -> it.takeIf { promotionModel.getAnimeReadTimes() == 3 }
                1, 2, 5 -> it.takeIf { promotionModel.isShowPromotion }
                3, 4 -> it.takeIf {
                    promotionModel.run {
                        getAnimeReadTimes() + getComicReadTimes() + getFictionReadTimes()
                    } == 1
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        return promotionLevel?.run f@{
            _floatButton.value = Event(
                FloatButton(
                    iconUrl to R.drawable.gif_promotion_sale,
                    promotionCode = promotionLevel,
                    eventName = promotionModel.getEventName(promotionLevel)
                )
            )
            true
        } ?: false
    }

    private fun showRenewSale(): Boolean {
        // Any first_buy value selects the first-purchase icon and animation, otherwise the renewal
        // ones; a missing URL for the chosen kind returns false without posting.
        val isFirst = memberModel.getUserInfo().first_buy != null
        val (iconUrl, res) = if (isFirst) {
            (appModel.getSaleIconInfo().firstIconUrl ?: return false) to R.drawable.gif_first_sale
        } else {
            (appModel.getSaleIconInfo().renewIconUrl ?: return false) to R.drawable.gif_renew_sale
        }
        _floatButton.value = Event(
            FloatButton(
                iconUrl to res,
                eventName = if (isFirst) "懸浮-首購" else "懸浮-續購"
            )
        )
        return true
    }

    fun resetAppData() {
        videoModel.clearCache()
        appModel.resetData()
    }

    /**
     * Only these four preference entries are removed; nothing else is reset here.
     */
    fun resetPromotionData() {
        PrefHelper.remove("pref_show_promotion")
        PrefHelper.remove("pref_promotion_comic_read_times")
        PrefHelper.remove("pref_promotion_anime_read_times")
        PrefHelper.remove("pref_promotion_fiction_read_times")
    }

    fun setFab() {
        // Order sets priority: an active event sale wins over a promotion sale, which wins over
        // the first or renewal purchase button.
        when {
            showEventSale() -> return
            showPromotionSale() -> return
            else -> showRenewSale()
        }
    }

    fun showBindButton() {
        // Posts nothing without bind award info, when isShowBindButton is false, or when the
        // wording is null or empty.
        val info = appModel.getBindAwardInfo() ?: return
        if (isShowBindButton()) {
            info.takeIf { !it.wording.isNullOrEmpty() }
                ?.also { _bindButton.value = Event(it.wording!!) }
        }
    }

    fun isShowBindButton(): Boolean {
        // True only when the award feature is switched on and the member has not bound yet.
        return appModel.getBindAwardInfo().funcSwitch && !memberModel.isBind()
    }

    fun showPopData(data: String = "popAd") {
        // Any other string does nothing; callers may start mid-chain, as the announcement's
        // negative button does with dailySignIn.
        when (data) {
            "popAd" -> {
                if (!showPopAd()) {
                    showPopData("announce")
                }
            }
            "announce" -> {
                if (!showAnnounce()) {
                    showPopData("dailySignIn")
                }
            }
            "dailySignIn" -> {
                if (!showDailySignIn()) {
                    showPopData("promotion")
                }
            }
            "promotion" -> {
                // Last step: its result is ignored, so the chain ends here either way.
                showPromotion()
            }
        }

    }

}

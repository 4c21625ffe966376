/*
 * Presents one tab of the animation home screen, with the tab chosen by args.index. attachView
 * must run before onActivityCreated or any click callback, because every path here goes through
 * the lateinit view. onActivityCreated connects the click subjects to their consumers, rebuilds
 * the banner area and starts the section load. The RECOMMEND tab loads through HomeLoadAction, and
 * every other type goes through performRecommendByType. It also subscribes to RxBus keys, which
 * onDestroyView unregisters by the same names. Banner auto-cycling is tracked through one
 * disposable, so start and stop act on the same subscription.
 */
package app.animate.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.tormetra.R
import app.animate.home.AnimateHomeSection.OnClickSectionListener
import app.base.BasePresenter
import com.tormetra.activity.collect.CollectModel
import com.tormetra.activity.comic.home.BannerFunction.AnimateBannerFunction
import app.comic.home.HomeArgs
import com.tormetra.activity.info.MemberModel
import com.tormetra.api.Component
import com.tormetra.app.AppApplication
import app.di.AppModel
import app.eventbus.RxBus
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.entity.AdEntity
import com.tormetra.model.entity.AnimateEntity
import com.tormetra.model.entity.BaseEntity
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.MemberRepo
import com.tormetra.model.type.AnimateType
import app.home.HomeMenuView.OnClickMenuListener
import app.util.ErrorHandler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class AnimateHomePresenter(
    context: Context,
    val model: AnimateHomeModel,
    val args: HomeArgs,
    private val animateRepo: AnimateRepo,
    private val memberModel: MemberModel,
    private val appModel: AppModel,
    private val memberRepo: MemberRepo,
    private val appRepo: AppRepo,
    private val collectModel: CollectModel
) : BasePresenter<AnimateHomeContract.View>(context, model), AnimateHomeContract.Presenter, OnClickMenuListener, OnClickSectionListener, AnimateBannerFunction {
    /**
     * Assigned only in attachView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: AnimateHomeContract.View
    /**
     * Click callbacks only push into these subjects. Consumers are attached in onActivityCreated,
     * so a click pushed before then reaches no subscriber and is dropped.
     */
    private val clickMoreSubject = PublishSubject.create<Int>()
    private val clickRefreshSubject = PublishSubject.create<Int>()
    private val clickBannerSubject = PublishSubject.create<Pair<AdEntity, Int>>()
    /**
     * The delay in seconds before the first banner auto-cycle tick.
     */
    private val BANNER_CYCLING_CHANGE_SEC: Long = 5

    // 輪播banner用
    private var bannerDisposable: Disposable? = null
    /**
     * A gate for refreshView: a reload happens only while this is true, and refreshView always
     * resets it to false afterwards.
     */
    var isRefreshDone = false
    private var bannerListSize = 0

    /**
     * Computed once from args.index and fixed for the presenter's life. It picks the loading path
     * and which continue-watching events this tab accepts.
     */
    private val animateType: AnimateType = AnimateRepo.setAnimateTypeByPosition(args.index)

    override fun attachView(view: AnimateHomeContract.View) {
        this.view = view
        super.attachView(view)
    }

    /**
     * Returns a remote icon path and a fallback drawable. An empty vipDuration counts as a first
     * purchase and uses icon_firstbuy; otherwise icon_rebuy is used. If the matching path is
     * empty, the result is ("", -1), so callers must treat -1 as "no icon".
     */
    override fun getBuyIcon(): Pair<String, Int> {
        var path: String = ""
        var drawable: Int = -1
        val vipDuration = memberModel.member.vipDuration

        if ((vipDuration.isEmpty())) {  // 初次
            if (!appModel.responseAppInfo.buyIcon.icon_firstbuy.isEmpty()) {
                path = appModel.responseAppInfo.buyIcon.icon_firstbuy
                drawable = R.drawable.ic_buy_function
            }
        } else {  // 再次
            if (!appModel.responseAppInfo.buyIcon.icon_rebuy.isEmpty()) {
                path = appModel.responseAppInfo.buyIcon.icon_rebuy
                drawable = R.drawable.ic_buy_reorder
            }
        }
        return Pair<String, Int>(path, drawable)
    }

    @SuppressLint("CheckResult")
    override fun onActivityCreated() {
        super.onActivityCreated()

        // 廣告輪播 設定
        addJob {
            // Clicks are pushed into subjects and handled here. A PublishSubject delivers only
            // clicks pushed after this subscription, so an old click is not replayed.
            ErrorHandler.bindClick(clickBannerSubject).subscribe(AdClickConsumer(this@AnimateHomePresenter), IgnoreErrorConsumer)
        }

        // 首頁section標題點擊
        addJob {
            ErrorHandler.bindClick(clickRefreshSubject).subscribe(SectionItemClickConsumer(this@AnimateHomePresenter), IgnoreErrorConsumerT)
        }

        // 更多點擊
        addJob {
            ErrorHandler.bindClick(clickMoreSubject).subscribe(SectionClickConsumer(this@AnimateHomePresenter), IgnoreErrorConsumerV)
        }

        // ad section ui
        view.removeAllFormView()
        view.initBannerView()
        view.setBannerViewRatio()

        if (animateType === AnimateType.RECOMMEND) {
            // Sections are cleared here because HomeLoadAction does not go through
            // performRecommendByType, which does its own clear.
            model.sections.clear()
            addJob { HomeLoadAction(this).invoke() }
        } else {
            performRecommendByType(animateType)
        }

        // 點選 top tool bar 事件訂閱
        RxBus.observe<Any>("tab_selected_event")
            .subscribe { o -> view.onTabSelectedEvent(o as Int) }

        // 更新繼續觀看區item事件訂閱
        RxBus.observe<Any>("UPDATE_ANIMATE_CONTINUED")
            .subscribe { o ->
                val bean = o as AnimateBean
                // The RECOMMEND tab accepts any record. VIDEO and DRAMA tabs accept only a bean
                // whose type matches their own, and any other tab type ignores the event.
                when (animateType) {
                    AnimateType.RECOMMEND -> {
                        model.continued = bean
                        setContinuedEvent()
                    }

                    AnimateType.VIDEO, AnimateType.DRAMA -> if (bean.type === animateType) {
                        model.continued = bean
                        setContinuedEvent()
                    }
                }
            }

        // The share subscription is made only for the first tab, and onDestroyView applies the
        // same index check when it unregisters.
        if (args.index == 0) {
            // 首頁分享事件訂閱
            RxBus.observe<Any>("SHARE_ANIMATE_HOME")
                .subscribe { addJob { ShareUpdateJob(this).invoke() } }
        }

        // 購買點選更新
        RxBus.observe<Any>("BUY_BUTTON_TYPE")
            .subscribe { view.updateBuyIcon() }
    }

    /**
     * This repeats the loading steps of onActivityCreated and also shows the refresh spinner. When
     * isRefreshDone is false, the only effect is resetting the flag.
     */
    override fun refreshView() {
        if (isRefreshDone) {
            view.removeAllFormView()
            view.initBannerView()
            view.setBannerViewRatio()
            view.showRefreshLoading(true)
            if (animateType === AnimateType.RECOMMEND) {
                model.sections.clear()
                addJob { HomeLoadAction(this).invoke() }
            } else {
                performRecommendByType(animateType)
            }
        }
        isRefreshDone = false
    }

    override fun onClickAnnounce() {
        view.launchDownloadPage(appModel.responseAppInfo.chatGroup.groupLink2)
    }

    override fun onClickMenuRank() {
        view.launchRankListFragment(0)
    }

    override fun onClickMenuCategory() {
        view.launchAnimateCategoryListFragment()
    }

    override fun onClickMenuNew() {
        view.launchNewListFragment(0)
    }

    override fun onClickMenuRecommend() {
        view.launchRecommendListFragment(0)
    }

    override fun startBannerCycling() {
        // With zero or one banner there is nothing to rotate, so no timer is started.
        if (bannerListSize <= 1) return
        // The running cycle is disposed first, so repeated starts never leave two timers running.
        stopBannerCycling()
        addJob {
            // interval emits at 1, 2, 3 s, and the 5 s delay shifts these to 6, 7, 8 s. The first
            // tick therefore arrives about 6 s after start and then one per second. Errors are
            // swallowed by the empty error callback.
            Observable.interval(1, TimeUnit.SECONDS)
                .delay(BANNER_CYCLING_CHANGE_SEC, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .delay(ClickBannerJob(this))
                .observeOn(AndroidSchedulers.mainThread())
                .delay(ClickRefreshJob(this))
                .map(BannerCyclingJob(this))
                .subscribe({ _ -> }, { _ -> })
                .also { bannerDisposable = it }
        }
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        view.onShowLoading()
        view.initView()
    }

    /**
     * Only a Component rewires the repos' API service; any other object is ignored.
     */
    override fun updateRepoComponent(component: Any) {
        if (component is Component) {
            animateRepo.setApiService(component)
            memberRepo.setApiService(component)
        }
    }

    /**
     * Safe to call repeatedly or before any start, because a null or already disposed handle is
     * skipped.
     */
    override fun stopBannerCycling() {
        if ((bannerDisposable != null) && !bannerDisposable!!.isDisposed) bannerDisposable!!.dispose()
    }

    override fun performRecommendByType(type: AnimateType) {
        // The sections are cleared before the request is issued. The rebuilt list therefore holds
        // only this response, which the mappers process in order before RefreshSuccessConsumer or
        // RefreshErrorConsumer receives it.
        model.sections.clear()
        addJob {
            ErrorHandler.toSubscriber(
                ErrorHandler.fromRepo(
                    animateRepo.getAnimateHomeSection(type)
                        .map(BannerListMapper(0,this))
                        .map(BannerListMapper(1,this))
                )
                    .map(AnimateTypeParseMapper(this))
                    .map(ListFieldSetter(0,this))
                    .map(ListFieldSetter(1,this))
            )
                .subscribe(RefreshSuccessConsumer(this), RefreshErrorConsumer(this))
        }
    }

    /**
     * The keys unregistered here must stay in step with the subscriptions in onActivityCreated.
     * Cycling stops before super tears the view down, so no tick reaches a destroyed view.
     */
    override fun onDestroyView() {
        RxBus.unregister("tab_selected_event")
        RxBus.unregister("UPDATE_ANIMATE_CONTINUED")
        RxBus.unregister("BUY_BUTTON_TYPE")
        if (args.index == 0)
            RxBus.unregister("SHARE_ANIMATE_HOME")
        stopBannerCycling()
        super.onDestroyView()
    }

    override fun onClickRefresh(position: Int) {
        clickRefreshSubject.onNext(position)
    }

    override fun intentShare() {
        val subject = context.getString(R.string.comic_intro_action_share)
            // The share text and URL are joined with no separator, so any spacing must already be
            // in the stored strings.
            view.intentShare(subject, memberModel.share.text + memberModel.share.shareUrl, appModel.responseAppInfo.android.share_devices)
        }

    /**
     * The label and the click action walk the same chain of checks, so both must be edited
     * together. For example, with no recent record (id -1) and a non-VIP member, the label is the
     * buy text and a click opens the purchase view. A member who is not locked, or who is locked
     * and has a mobile, gets the share text and the share action.
     */
    private fun setContinuedEvent() {
        val text: String = if (model.continued.id != -1) {  // 最近點閱
            String.format(context.getString(R.string.continued_text), model.continued.name)
        } else if (!memberModel.isVip()) {
            context.getString(R.string.animate_home_static_text_buy_show_text)
        } else if (!memberModel.isLocked()) {
            context.getString(R.string.continued_share_text)
        } else if (!memberModel.hasMobile()) {
            context.getString(R.string.animate_home_static_text_bind_show_text)
        } else {
            context.getString(R.string.continued_share_text)
        }

        view.setContinuedEvent(text, View.OnClickListener {
            if (model.continued.id != -1) {
                view.launchAnimateDetailFragment(model.continued)
            } else if (!memberModel.isVip()) {
                AppApplication.instance().eventManager.logEvent("首頁續看按鍵")
                view.launchPurchaseView()
            } else if (!memberModel.isLocked()) {
                intentShare()
            } else if (!memberModel.hasMobile()) {
                view.launchBindMobile()
            } else {
                intentShare()
            }
        })
    }

    private fun getNoVipFunction() {
        addJob(NoVipFunctionJob(this))
    }

    override fun onClickBannerItem(entity: AdEntity, position: Int) {
        clickBannerSubject.onNext(Pair(entity, position))
    }

    override fun getAnimateHomeContinued(type: AnimateType) {
        // RECOMMEND uses the overall last record, while other types look up the last record for
        // their typeValue.
        val last: AnimateBean? = when (type) {
            AnimateType.RECOMMEND -> collectModel.animateRecordViewModel.lastRecord
            else -> collectModel.animateRecordViewModel.getTypeLastRecord(type.typeValue)
        }
        // A null record leaves the previous continued bean in place, but the label is still
        // redrawn from it.
        last?.let { model.continued = it }
        setContinuedEvent()
    }

    override fun onClickItem(position: Int, entity: BaseEntity) {
        // Only page 1 opens a detail page, and there the entity must be an AnimateEntity or the
        // cast throws. Other pages ignore item clicks.
        when (args.page) {
            1 -> {
                val data = entity as AnimateEntity
                view.launchAnimateDetailFragment(data.bean)
            }
            else -> Unit
        }
    }

    /**
     * Like the other click callbacks, this only forwards the position to the subject handled in
     * onActivityCreated.
     */
    override fun onClickMore(position: Int) {
        clickMoreSubject.onNext(position)
    }
}

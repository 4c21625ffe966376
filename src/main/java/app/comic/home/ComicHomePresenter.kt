/*
 * Presents one comic home tab: it loads the banner and section lists for the tab's comic type,
 * turns banner, refresh and "more" clicks into subject emissions handled by helper consumers, and
 * keeps the "continue reading" entry current. attachView must run before onActivityCreated,
 * because every step there goes through the lateinit homeView. The recommend tab reuses the banner
 * and section cache held in model1 when it is filled, while every other tab requests its data per
 * type through getComicHomeDataByType. Event bus topics are observed by name in onActivityCreated
 * and released by the same names in onDestroyView, which also stops the banner timer.
 */
package app.comic.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.account.UserManager
import app.base.BasePresenter
import app.collect.CollectRecordPresenter
import app.di.AppModel
import app.eventbus.RxBus
import app.home.HomeMenuView
import app.home.HomeView
import app.network.config.ApiConstants
import app.network.api.AppApi
import app.util.errorCheck
import app.util.responseCheck
import app.util.subscribeCheck
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.ComicSectionBean
import com.tormetra.model.bean.DialogBean
import com.tormetra.model.entity.AdEntity
import com.tormetra.model.entity.BaseEntity
import com.tormetra.model.entity.ComicEntity
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.ComicRepo
import com.tormetra.model.repo.MemberRepo
import com.tormetra.model.type.ComicType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * model holds this tab's own state (comicBean, sections), while model1 holds the recommend tab's
 * cached banners, sections and continued comic.
 */
class ComicHomePresenter(
    context: Context,
    val args: HomeArgs,
    val model: ComicHomeModel,
    private val model1: ComicHome1Model,
    private val comicRepo: ComicRepo,
    private val memberModel: UserManager,
    private val memberRepo: MemberRepo,
    private val appModel: AppModel,
    private val appRepo: AppRepo,
    private val collectModel: CollectRecordPresenter
) :
        BasePresenter<HomeView>(context, model),
        ComicHomeContractPresenter,
        HomeMenuView.OnClickMenuListener,
        ComicSectionListener {

    /**
     * Assigned only in attachView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeView: HomeView

    /**
     * A BehaviorSubject replays its latest value to a new subscriber. onActivityCreated skips
     * that stored value, so a click from an earlier view is not delivered again.
     */
    private val clickMoreSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    private val clickRefreshSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    private val clickBannerSubject: BehaviorSubject<Pair<AdEntity, Int>> = BehaviorSubject.create()

    /**
     * Limits the one-second interval started in showEmpty to five seconds of ticks.
     */
    private val bannerCyclingChangeSec = 5L
    /**
     * The tab position decides the comic type, and that type chooses between the cached recommend
     * path and the per-type request path.
     */
    private val mComicType = ComicRepo.setComicTypeByPosition(args.index)
    /**
     * Evaluates to the same value as args.index == 0, so only the first tab reloads on the first
     * hideLoading call.
     */
    private var isRefreshDone = true
        .takeIf { args.index == 0 }
        ?: false
    private var bannerDisposable: Disposable? = null
    /**
     * showEmpty reads it; with 0 or 1 banners there is nothing to cycle.
     */
    private var bannerListSize = 0

    @SuppressLint("CheckResult")
    override fun onActivityCreated() {
        super.onActivityCreated()
        addJob {
            // The three click subjects all use the same skip rule as clickMoreSubject, so
            // re-subscribing after a view is recreated does not replay an old click.
            clickBannerSubject.skip(if (clickBannerSubject.hasValue()) 1L else 0L).errorCheck()
                .subscribe(
                    BannerActionHandler(this),
                    ErrorSkipConsumer
                )
        }
        addJob {
            clickRefreshSubject.skip(if (clickRefreshSubject.hasValue()) 1L else 0L).errorCheck()
                .subscribe(
                    RefreshClickConsumer(this),
                    ErrorIgnoreConsumer
                )
        }
        addJob {
            clickMoreSubject.skip(if (clickMoreSubject.hasValue()) 1L else 0L).errorCheck()
                .subscribe(
                    MoreClickConsumer(this),
                    DiscardErrorConsumer
                )
        }
        // The form view is cleared and the banner rebuilt before any section is added, so a
        // recreated view does not keep stale rows.
        homeView.removeAllFormView()
        homeView.initBannerView()
        homeView.setBannerViewRatio()
        if (mComicType == ComicType.RECOMMEND) {
            // An empty cache means a first load over the network; otherwise the view is rebuilt
            // from model1 without refetching the section list.
            if (model1.sectionContents.isEmpty()) {
                model1.sectionContents.clear()
                addJob(LoadHomeSectionsJob(this))
            } else {
                homeView.setBannerAdapterListData(model1.bannerList)
                bannerListSize = model1.bannerListSize
                if (args.isEnabled) homeView.createMenuSection(this)
                homeView.createComicHomeSection(
                    model1.sectionContents.size,
                    model1.getAdEntities(),
                    this
                )
                homeView.notifyDataSetChangedFormView()
                // One SectionLoadJob is queued for each cached section index, 0 to size - 1, each
                // with the flag false.
                for (w in 0 until model1.sectionContents.size)
                    addJob(SectionLoadJob(this, w, false))
                getComicHomeContinued(mComicType)
            }
        } else getComicHomeDataByType(mComicType)
        // The subscription result is not kept; these topics are released by name in onDestroyView.
        RxBus.observe<Any>("tab_selected_event")
            .subscribe(object : Consumer<Any> {
                override fun accept(t: Any) {
                    homeView.onTabSelectedEvent(t as Int)
                }
            })
        RxBus.observe<Any>("UPDATE_COMIC_CONTINUED")
            .subscribe(object : Consumer<Any> {
                override fun accept(t: Any) {
                    t as ComicBean
                    // The recommend tab stores the comic in model1 and picks text in the same
                    // order as updateContinuedEvent: a comicId other than -1 gives continued_text
                    // formatted with the name, otherwise the VIP, lock and mobile checks decide.
                    if (mComicType == ComicType.RECOMMEND) {
                        model1.continuedComic = t
                        homeView.setContinuedEvent(
                            when {
                                model1.continuedComic.comicId != -1 -> String.format(
                                    context.getString(R.string.continued_text),
                                    model1.continuedComic.name
                                )
                                !memberModel.isVip() -> context.getString(R.string.vip_continuation)
                                !memberModel.isLocked() -> context.getString(R.string.continuation_favorite_series)
                                !memberModel.hasMobile() -> context.getString(R.string.vip_bind)
                                else -> context.getString(R.string.continuation_favorite_series)
                            },
                            ComicIntroClickListener(this@ComicHomePresenter)
                        )
                    } else {
                        // Other tabs only take a comic whose type matches their own, so a record
                        // from another tab's type is ignored.
                        if (t.type == mComicType) {
                            model.comicBean = t
                            updateContinuedEvent()
                        }
                    }
                }
            })
        // The share topic is observed only on the tab whose index equals the recommend type value,
        // matching the conditional unregister in onDestroyView.
        if (args.index == ComicType.RECOMMEND.typeValue) {
            RxBus.observe<Any>("SHARE_COMIC_HOME")
                .subscribe(
                    ActionConsumer(
                        0,
                        this
                    )
                )
        }
        RxBus.observe<Any>("BUY_BUTTON_TYPE")
            .subscribe(
                ActionConsumer(
                    1,
                    this
                )
            )
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        homeView.onShowLoading()
        homeView.initView()
    }

    override fun attachView(view: HomeView) {
        this.homeView = view
        super.attachView(this.homeView)
    }

    override fun onDestroyView() {
        RxBus.unregister("tab_selected_event")
        RxBus.unregister("UPDATE_COMIC_CONTINUED")
        RxBus.unregister("BUY_BUTTON_TYPE")
        if (args.index == ComicType.RECOMMEND.typeValue) {
            RxBus.unregister("SHARE_COMIC_HOME")
        }
        // Stops the banner timer before the base teardown runs.
        onRetry()
        super.onDestroyView()
    }

    override fun updateRepoComponent(component: Any) {
        // Only an AppApi component is passed to the two repositories; any other component is
        // ignored.
        if (component is AppApi) {
            comicRepo.setApiService(component)
            memberRepo.setApiService(component)
        }
    }

    override fun onCategoryClick() {
        homeView.launchDownloadPage(memberModel.share.downloadUrl)
    }

    override fun onAnnounceClick() {
        homeView.launchRecommendList(0)
    }


    override fun showEmpty() {
        // With bannerListSize 3 the timer starts; with 0 or 1 it returns at once.
        if (bannerListSize <= 1) return
        addJob {
            Observable.interval(1, TimeUnit.SECONDS)
                .take(bannerCyclingChangeSec, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(LoadingDisposableConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BannerAutoPlayTask(this))
                .doOnError(LoadingErrorConsumer(this))
                .subscribe(
                    IgnoreLongConsumer,
                    ErrorDropConsumer
                )
        }
    }

    override fun onRetry() {
        // If bannerDisposable is null the safe-call chain yields null, the comparison is false,
        // and nothing is disposed.
        if (bannerDisposable?.isDisposed?.not() == true) {
            bannerDisposable?.dispose()
        }
    }

    override fun hideLoading() {
        // On the first tab the first call rebuilds the view and reloads its data; the flag is then
        // cleared, so later calls only reset it to false.
        if (isRefreshDone) {
            homeView.removeAllFormView()
            homeView.initBannerView()
            homeView.setBannerViewRatio()
            homeView.showRefreshLoading(true)
            when (mComicType) {
                ComicType.RECOMMEND -> {
                    model1.sectionContents.clear()
                    addJob(LoadHomeSectionsJob(this))
                }
                else -> getComicHomeDataByType(mComicType)
            }
        }
        isRefreshDone = false
    }

    override fun showItems(t: AdEntity, w: Int) {
        clickBannerSubject.onNext(Pair(t, w))
    }

    /**
     * The cast throws ClassCastException if the clicked entity is not a ComicEntity.
     */
    override fun onItemClick(w: Int, t: BaseEntity) {
        homeView.launchComicIntro((t as ComicEntity).bean)
    }

    override fun onRefresh(w: Int) {
        clickRefreshSubject.onNext(w)
    }

    override fun onHeaderAction(w: Int) {
        clickMoreSubject.onNext(w)
    }

    override fun getComicHomeDataByType(comicType: ComicType) {
        // The section list is emptied before the request, so the result is built from an empty
        // list.
        model.sections.clear()
        addJob {
            // The two banner mappers run before responseCheck; the type mapper and both
            // list-holder steps run after it, and subscribeCheck comes last before subscribe.
            comicRepo.getComicHomeSection(comicType, ApiConstants.comicChain, ApiConstants.comicHost)
                .map(BannerAdListMapper(0, this))
                .map(BannerAdListMapper(1, this))
                .responseCheck()
                .map(ComicTypeListMapper(this))
                .map(ListHolderConsumer(0, this))
                .map(ListHolderConsumer(1, this))
                .subscribeCheck()
                .subscribe(
                    RefreshSectionsConsumer(this),
                    RefreshErrorHandler(this)
                )
        }
    }


    private fun getComicHomeData() {
        addJob(NoVipFunLoadAction(this))
    }

    /**
     * Returns an icon URL with a drawable id: an empty vipDuration selects the first-buy icon,
     * otherwise the rebuy icon; an empty URL in either case gives ("", -1).
     */
    override fun getSelectedTab(): Pair<String, Int> {
        return if (memberModel.member.vipDuration.isEmpty())
            when {
                appModel.responseAppInfo.buyIcon.icon_firstbuy.isEmpty() ->
                    Pair("", -1)
                else ->
                    Pair(appModel.responseAppInfo.buyIcon.icon_firstbuy, R.drawable.ic_hamberger_menu_new_member)
            }
        else when {
            appModel.responseAppInfo.buyIcon.icon_rebuy.isEmpty() ->
                Pair("", -1)
            else ->
                Pair(appModel.responseAppInfo.buyIcon.icon_rebuy, R.drawable.ic_hamberger_menu_buy)
        }
    }

    /**
     * Chooses the refresh request from type and tag. A recommend section tagged "new" asks for 6
     * items with no type, and an other-type section with an empty tag asks for 4. An other-type
     * section tagged "new", "recommend" or "end" uses the matching request with 6 items. Any other
     * case, including a recommend section with a tag other than "new", uses refreshTagSection with
     * its tag.
     */
    private fun refreshSectionItem(sections: ComicSectionBean) = if (sections.type == ComicType.RECOMMEND && sections.tag == "new") {
        comicRepo.refreshNewSection(
            type = null,
            size = 6
        )
    } else if (sections.type != ComicType.RECOMMEND && sections.tag.isEmpty()) {
        comicRepo.refreshNewSection(
            type = sections.type,
            size = 4
        )
    } else if (sections.type != ComicType.RECOMMEND && sections.tag == "new") {
        comicRepo.refreshNewSection(
            type = sections.type,
            size = 6
        )
    } else if (sections.type != ComicType.RECOMMEND && sections.tag == "recommend") {
        comicRepo.refreshRecommendSection(
            type = sections.type,
            size = 6
        )
    } else if (sections.type != ComicType.RECOMMEND && sections.tag == "end") {
        comicRepo.refreshEndSection(
            type = sections.type,
            size = 6
        )
    } else {
        comicRepo.refreshTagSection(
            tag = sections.tag,
            type = sections.type,
            size = 6
        )
    }

    override fun onRecommendClick() {
        homeView.launchComicRank(0)
    }

    override fun onRankClick() {
        homeView.launchComicCategory()
    }

    override fun onNewClick() {
        homeView.launchComicNew(0)
    }


    /**
     * Kind 0 queues a share update and kind 1 refreshes the buy icon; any other kind does nothing.
     */
    inner class ActionConsumer<T>(val kind: Int, private val owner: ComicHomePresenter) : Consumer<T> {
        override fun accept(t: T) {
            when (kind) {
                0 -> owner.addJob(ShareUpdateAction(owner))
                1 -> owner.homeView.updateBuyIcon()
            }
        }
    }

    /**
     * The share body is the share text followed directly by the share URL, with no separator.
     */
    fun intentShare() {
        homeView.intentShare(
            context.getString(R.string.comic_intro_action_share),
            memberModel.share.text + memberModel.share.shareUrl,
            appModel.responseAppInfo.android.share_devices
        )
    }

    /**
     * The text branches are checked in order: a known comic (comicId not -1), then not VIP, not
     * locked, no mobile, and finally the default favorite-series text.
     */
    fun updateContinuedEvent() {
        homeView.setContinuedEvent(
            when {
                model.comicBean.comicId != -1 -> String.format(
                    context.getString(R.string.continued_text),
                    model.comicBean.name
                )
                !memberModel.isVip() -> context.getString(R.string.vip_continuation)
                !memberModel.isLocked() -> context.getString(R.string.continuation_favorite_series)
                !memberModel.hasMobile() -> context.getString(R.string.vip_bind)
                else -> context.getString(R.string.continuation_favorite_series)
            },
            View.OnClickListener {
                // The click handler repeats the same conditions, but evaluates them when clicked,
                // so it follows the member state at that moment rather than when the text was set.
                when {
                    model.comicBean.comicId != -1 -> {
                        homeView.launchComicIntro(model.comicBean)
                    }
                    !memberModel.isVip() -> {
                        // Logs an analytics event before opening the purchase view.
                        AppApplication.instance.eventManager.logEvent("首頁續看按鍵")
                        homeView.launchPurchaseView()
                    }
                    !memberModel.isLocked() -> intentShare()
                    !memberModel.hasMobile() -> {
                        homeView.launchBindMobile()
                    }
                    else -> intentShare()
                }
            }
        )
    }

    /**
     * The recommend tab takes the latest record overall, while other tabs look up the latest
     * record for their typeValue.
     */
    fun getComicHomeContinued(type: ComicType) {
        var t: ComicBean? = null
        when (type) {
            ComicType.RECOMMEND -> {
                t = collectModel.comicRecordViewModel.getLast()
            }
            else -> {
                t = collectModel.comicRecordViewModel.getTypeLast(type.typeValue)
            }
        }
        // A null record leaves model.comicBean unchanged; the text is updated either way.
        t?.apply {
            model.comicBean = this
        }
        updateContinuedEvent()
    }

    override fun showDialog(dialogEntity: DialogBean) {
        // posEvent 1 opens openUrl in a browser, 2 starts a share, and any other value does
        // nothing.
        when (dialogEntity.posEvent) {
            1 -> {
                this.homeView.openBrowser(dialogEntity.openUrl)
            }
            2 -> {
                intentShare()
            }
        }
    }
}

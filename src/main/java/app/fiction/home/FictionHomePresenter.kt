/*
 * Drives the fiction home screen by wiring a FictionHomeView to the repositories, member and app
 * state, and feeding it loaded sections, banners and button states. attachView must run before the
 * lifecycle callbacks, because every later step goes through the lateinit view. onActivityCreated
 * subscribes handlers to three click subjects and the history subject, starts the load jobs, and
 * listens to four RxBus topics that onDestroyView unregisters. Clicks from the sections and menu
 * are pushed onto the subjects rather than handled inline. A refresh runs through loadAdBanner
 * only while isRefreshDone is true.
 */
package app.fiction.home

import app.util.ErrorHandler
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.base.BasePresenter
import app.collect.CollectRecordPresenter
import app.comic.home.HomeArgs
import app.di.AppModel
import app.account.UserManager
import app.eventbus.RxBus
import app.home.HomeMenuView
import app.network.api.AppApi
import app.share.tabs.header.HeaderTabPresenter
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.entity.AdEntity
import com.tormetra.model.entity.BaseEntity
import com.tormetra.model.entity.FictionEntity
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.FictionRepo
import com.tormetra.model.repo.MemberRepo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class FictionHomePresenter(
    context: Context,
    model: FictionHomeState,
    val args: HomeArgs,
    val fictionRepo: FictionRepo,
    private val memberRepo: MemberRepo,
    private val memberModel: UserManager,
    private val categoryModel: HeaderTabPresenter,
    private val appModel: AppModel,
    private val appRepo: AppRepo,
    private val collectModel: CollectRecordPresenter
) : BasePresenter(context, model),
    AdSectionContract,
    HomeMenuView.OnClickMenuListener,
    FictionHomeSection.OnClickSectionListener {

    /**
     * Shared with the loader jobs; sectionList is cleared before each load so sections from an
     * earlier load do not pile up.
     */
    val model: FictionHomeState
    /**
     * Assigned only in attachView; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: FictionHomeView

    private var bannerDisposable: Disposable? = null
    /**
     * showEmpty starts no cycling when this is 0 or 1, since a single banner has nothing to rotate
     * to.
     */
    private var bannerListSize = 0
    /**
     * loadAdBanner reloads only when this is true and then resets it to false, so each true value
     * allows exactly one reload.
     */
    var isRefreshDone = false


    /**
     * BehaviorSubject replays its latest value to a new subscriber, so the last click sent before
     * onActivityCreated subscribes is still delivered, though only that one.
     */
    private val clickMoreSubject: BehaviorSubject<Int>
    private val clickRefreshSubject: BehaviorSubject<Int>
    private val clickBannerSubject: BehaviorSubject<Pair<AdEntity, Int>>
    /**
     * Seconds between banner advances; also the delay before the first advance, because interval
     * waits one period before its first tick.
     */
    private val bannerCyclingChangeSec: Long = 5


    init {
        this.model = model
        clickMoreSubject = BehaviorSubject.create()
        clickRefreshSubject = BehaviorSubject.create()
        clickBannerSubject = BehaviorSubject.create()
    }

    /**
     * Throws ClassCastException when the object is not a FictionHomeView.
     */
    override fun attachView(view: Any) {
        this.view = view as FictionHomeView
        super.attachView(this.view)
    }

    /**
     * Only an AppApi component is passed to the two repositories; anything else is ignored.
     */
    override fun updateRepoComponent(component: Any) {
        if (component is AppApi) {
            fictionRepo.setApiService(component)
            memberRepo.setApiService(component)
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        this.view.onShowLoading()
        this.view.initView()
    }

    @SuppressLint("CheckResult")
    override fun onActivityCreated() {
        super.onActivityCreated()
        // Each subscription is registered through addJob, and each click subject gets its own
        // consumer and error consumer.
        addJob {
            ErrorHandler.bindClick(clickBannerSubject)
                .subscribe(
                    MenuItemClickConsumer(this@FictionHomePresenter),
                    IgnoreErrorConsumer)
        }
        addJob {
            ErrorHandler.bindClick(clickRefreshSubject)
                .subscribe(
                    SectionItemConsumer(this@FictionHomePresenter),
                    SwallowErrorConsumer)
        }
        addJob {
            ErrorHandler.bindClick(clickMoreSubject)
                .subscribe(
                    SectionClickConsumer(this@FictionHomePresenter),
                    SwallowSectionErrorConsumer)
        }
        addJob {
            AppApplication.fictionHistorySubject
                .subscribe(
                    HistoryUpdateConsumer(this@FictionHomePresenter),
                    SwallowRankErrorConsumer)
        }
        // Resets the banner, forms and sections before the loaders start, so a recreated view does
        // not show stale content.
        view.removeAllFormView()
        view.initBannerView()
        view.setBannerViewRatio()
        model.sectionList.clear()
        addJob(FictionHomeLoadFunction(this))
        addJob(FictionTypeLoader(this))
        // A non-Int payload makes the cast throw; RxJava then ends this subscription through the
        // error consumer.
        RxBus.observe<Any>("tab_selected_event")
            .subscribe(
                {
                    view.onTabSelectedEvent(it as Int)
                },
                ErrorIgnoringConsumer.DEFAULT
            )
        // Stores the fiction first so refreshContinuedEvent reads the new id and name.
        RxBus.observe<Any>("UPDATE_FICTION_CONTINUED")
            .subscribe(
                {
                    model.fiction = it as FictionBean
                    refreshContinuedEvent()
                },
                ErrorIgnoringConsumer.ALT
            )
        // The id picks the action: 1 queues ShareUpdateLoader and 0 updates the buy icon.
        RxBus.observe<Any>("SHARE_FICTION_HOME")
            .subscribe(
                FictionHomeEventConsumer(1, this)
            )
        RxBus.observe<Any>("BUY_BUTTON_TYPE")
            .subscribe(
                FictionHomeEventConsumer(0, this)
            )
    }

    /**
     * These topics must match the ones observed in onActivityCreated.
     */
    override fun onDestroyView() {
        RxBus.unregister("tab_selected_event")
        RxBus.unregister("UPDATE_FICTION_CONTINUED")
        RxBus.unregister("SHARE_FICTION_HOME")
        RxBus.unregister("BUY_BUTTON_TYPE")
        onRetry()
        super.onDestroyView()
    }

    /**
     * Example: with a non-empty vipDuration and icon_rebuy "a", the result is ("a", rebuy flag).
     * If icon_rebuy is empty, the result is ("", -1) even when icon_firstbuy is set. Icon_firstbuy
     * is read only when vipDuration is empty.
     */
    override fun getAdTagAndPosition(): Pair<String, Int> {
        return when {
            !memberModel.member.vipDuration.isEmpty() ->
                when {
                    !appModel.responseAppInfo.buyIcon.icon_rebuy.isEmpty() ->
                        Pair(appModel.responseAppInfo.buyIcon.icon_rebuy, R.mipmap.icon_flag_rebuy)
                    else -> Pair("", -1)
                }

            !appModel.responseAppInfo.buyIcon.icon_firstbuy.isEmpty() ->
                Pair(appModel.responseAppInfo.buyIcon.icon_firstbuy, R.mipmap.icon_flag_firestbuy)
            else -> Pair("", -1)
        }
    }

    /**
     * With zero or one banner there is nothing to rotate, so no timer starts.
     */
    override fun showEmpty() {
        if (bannerListSize <= 1)
            return
        addJob {
            // Ticks every five seconds and keeps advancing the banner until the subscription is
            // disposed.
            Observable.interval(bannerCyclingChangeSec, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map(SubscriptionHolder(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BannerAutoScrollTask(this))
                .doOnError(IgnoreErrorConsumerSingle.FIRST)
                .subscribe(NoopConsumer, IgnoreErrorConsumerSingle.SECOND)
        }
    }

    fun intentShare() {
        val title = context.getString(R.string.comic_intro_action_share)
        val text = memberModel.share.text + memberModel.share.shareUrl
        val packagesList = appModel.responseAppInfo.android.share_devices
        view.intentShare(title, text, packagesList)
    }

    private fun refreshContinuedEvent() {
        // The first true branch wins. A fiction with id 5 gives the continued text even for a
        // non-VIP member; id -1 with a non-VIP member gives the VIP text.
        val btnText = when {
            model.fiction.id != -1 -> String.format(context.getString(R.string.continued_text), model.fiction.name)
            !memberModel.isVip() -> context.getString(R.string.home_page_vip)
            !memberModel.isLocked() -> context.getString(R.string.continued_fiction_share)
            !memberModel.hasMobile() -> context.getString(R.string.bind_mobile)
            else -> context.getString(R.string.continued_fiction_share)
        }
        // The branches follow the same order as the text above, so the label and the action stay
        // paired; change both together.
        view.setContinuedEvent(btnText, View.OnClickListener {
            if (model.fiction.id != -1)
                view.launchFictionReader(model.fiction)
            else if (!memberModel.isVip())
                AppApplication.instance
                    .eventManager
                    .logEvent("\u9996\u9801\u7e8c\u770b\u6309\u9375")
                    .also { view.launchPurchaseView() }
            else if (!memberModel.isLocked())
                intentShare()
            else if (!memberModel.hasMobile())
                view.launchBindMobile()
            else
                intentShare()
            // Makes the lambda end in Unit rather than the value of the if/else chain.
            Unit
        })
    }

    fun getNoVipFunction() {
        addJob(NoVipFunctionLoader(this))
    }

    override fun onRetry() {
        // A null reference or an already disposed one is left alone.
        if (bannerDisposable?.isDisposed == false)
            bannerDisposable?.dispose()
    }

    /**
     * Throws ClassCastException for anything but an AdEntity; the position is sent along so the
     * consumer knows which banner was clicked.
     */
    override fun showItems(any: Any, position: Int) {
        (any as AdEntity).run { clickBannerSubject.onNext(any to position) }
    }

    override fun onNewClick() {
        view.launchNewFictionList(0)
    }

    override fun onAnnounceClick() {
        view.launchRecommendFictionList(0)
    }

    override fun onRankClick() {
        view.launchFictionCategory()
    }

    override fun onRecommendClick() {
        view.launchRankFictionList(0)
    }

    override fun onCategoryClick() {
        view.openBrowser(memberModel.share.downloadUrl)
    }

    override fun loadAdBanner() {

        // Repeats the reset and load steps from onActivityCreated, plus a refresh indicator.
        if (isRefreshDone) {
            view.removeAllFormView()
            view.initBannerView()
            view.setBannerViewRatio()
            view.showRefreshLoading(isRefresh = true)
            model.sectionList.clear()
            addJob(FictionHomeLoadFunction(this))
        }
        isRefreshDone = false
    }

    override fun onButtonClick(id: Int) {
        // Handled by SectionClickConsumer, subscribed in onActivityCreated.
        clickMoreSubject.onNext(id)

    }

    override fun onEntityClick(id: Int, entity: BaseEntity) {
        (entity as FictionEntity).run {
            view.launchFictionReader(this.bean)
        }
    }

    override fun onRankClick(title: Int) {
        // Despite the method name, the value goes to clickRefreshSubject and its
        // SectionItemConsumer.
        clickRefreshSubject.onNext(title)
    }

    /**
     * Receives the presenter itself so it can reach the private view and addJob. An id other than
     * 0 or 1 throws NullPointerException on every event.
     */
    class FictionHomeEventConsumer(
        private val id: Int,
        private val model: FictionHomePresenter
    ) : Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(o: Any) {
            when (id) {
                0 -> {
                    this.model.view.updateBuyIcon()
                }
                1 -> {
                    model.addJob(ShareUpdateLoader(model))
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Both shared instances do nothing with the value they receive. Any other id throws
     * NullPointerException.
     */
    internal class ErrorIgnoringConsumer(val id: Int) : Consumer<Any> {

        // Errors from the event bus are ignored.
        @Throws(Exception::class)
        override fun accept(o: Any) {
            when(id) {
                0 -> Unit
                1 -> Unit
                else -> throw NullPointerException()
            }
        }

        companion object {
            @JvmField
            val DEFAULT = ErrorIgnoringConsumer(0)
            @JvmField
            val ALT = ErrorIgnoringConsumer(1)
        }
    }
}

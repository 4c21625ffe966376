/*
 * Drives a list-tab screen whose content depends on args.type: 0, 1 and 2 choose the comic, anime
 * or fiction tabs and ad. attachView must run first, because every later callback writes to the
 * lateinit mView. Once the view exists, the presenter sets up the toolbar, pager adapter and tab
 * layout from the chosen tab list and jumps to args.pagerPosition. While the view is active it
 * also follows pager position requests posted on RxBus, and it stops listening in onDestroyView.
 */
package app.main.headertab

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.ad.manager.AdDataManager
import app.base.BasePresenter
import app.eventbus.RxBus
import app.share.tabs.header.HeaderTabPresenter
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.AdType
import io.reactivex.functions.Consumer

class HeaderListTabPresenter(
    context: Context,
    model: HeaderListTabModel,
    val args: HeaderListTabArgs,
    private val categoryModel: HeaderTabPresenter,
    private val adModel: AdDataManager
) : BasePresenter<ListTabView>(context, model), ListTabPresenter {

    private lateinit var mView: ListTabView
    private lateinit var tabList: List<TabBean>

    override fun attachView(view: ListTabView) {
        mView = view
        super.attachView(view)
    }

    /**
     * Only banner-typed ads are shown. An ad with an empty or null sdk_id is handed to the view as
     * data, and any other banner calls the no-argument setBannerAd. A null ad or an unlisted type
     * does nothing.
     */
    override fun showBannerAd() {
        when (args.type) {
            0 -> adModel.getComicListAd()?.let { bean ->
                if (bean.ad_type == AdType.Banner.value) {
                    if (bean.sdk_id .isNullOrEmpty()) {
                        mView.setBannerAd(bean)
                    } else {
                        mView.setBannerAd()
                    }
                }
            }
            1 -> adModel.getAnimeListAd()?.let { bean ->
                if (bean.ad_type == AdType.Banner.value) {
                    if (bean.sdk_id .isNullOrEmpty()) {
                        mView.setBannerAd(bean)
                    } else {
                        mView.setBannerAd()
                    }
                }
            }
            2 -> adModel.getFictionListAd()?.let { bean ->
                if (bean.ad_type == AdType.Banner.value) {
                    if (bean.sdk_id .isNullOrEmpty()) {
                        mView.setBannerAd(bean)
                    } else {
                        mView.setBannerAd()
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityCreated() {
        super.onActivityCreated()
        // Events carry (type, position) pairs, and only those whose first value equals args.type
        // move this pager: with type 1, the pair (1, 3) jumps to page 3, while (0, 3) is ignored.
        // The empty error consumer swallows stream errors.
        RxBus.observe<Pair<Int, Int>>("SELECTED_HEADER_LIST_TAB_PAGER_POSITION").subscribe(Consumer<Pair<Int, Int>> {
            if (it.first == args.type)
                mView.setPagerPosition(it.second)
        }, Consumer {})
    }

    override fun onDestroyView() {
        // Drops the subscription made in onActivityCreated, using the same event name.
        RxBus.unregister("SELECTED_HEADER_LIST_TAB_PAGER_POSITION")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mView.initView()
        // title is nullable, so a null title throws here before any tabs are built.
        mView.initToolbar(args.title!!)
        when (args.type) {
            0 -> {
                val list = categoryModel.getComicTabs()
                // subList(1, size) skips the first tab, so five tabs give four. It is a view over
                // the returned list, and an empty list would throw.
                tabList = list.subList(1, list.size)
            }
            1 -> {
                val list = categoryModel.getAnimateTabs()
                tabList = list.subList(1, list.size)
            }
            // Fiction keeps every header tab, with none skipped.
            2 -> tabList = categoryModel.headerTabs
        }
        mView.initPagerAdapter(args.type, tabList)
        mView.initListTabLayout(args.type, tabList)
        mView.setPagerPosition(args.pagerPosition)
    }

    override fun updateRepoComponent(component: Any) {
    }

}

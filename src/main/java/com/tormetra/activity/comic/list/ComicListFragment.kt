/*
 * Shows one grid of comics whose data comes from a ComicListViewModel built by Koin from the
 * bundle args. Sort and rank values from an optional shared FilterViewModel are copied into that
 * view model and, after a first load, start a new request. The first load, pull-to-refresh and
 * load-more all end in the same view model requestData() call, after the base class's own handling
 * runs. On resume, when the page is the visible one, it sends one analytics event chosen by menu
 * type and comic type ordinal.
 */
package com.tormetra.activity.comic.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.activity.category.FilterViewModel
import com.tormetra.activity.comic.base.BasicComicListFragment
import com.tormetra.app.AppApplication
import com.tormetra.model.type.MenuListType
import extensions.argument
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * One comic list (ComicListViewModel picks the request by the args' menu type); the sort and rank
 * tabs of the screen around it reach it through [filterViewModel].
 */
class ComicListFragment(
    private val filterViewModel: FilterViewModel? = null
) : BasicComicListFragment<ComicListViewModel>() {

    /**
     * Falls back to ComicListArgs(0) when the bundle has no "ARGS_BUNDLE_DATA" entry.
     */
    private val args: ComicListArgs by argument("ARGS_BUNDLE_DATA", ComicListArgs(0))

    /**
     * Koin resolves this lazily, so args is read from the bundle only when mPresenter is first
     * used, and is then passed to the view model definition.
     */
    private val mPresenter: ComicListViewModel by inject { parametersOf(args) }

    /**
     * Both base class roles get the same instance, so sortType and rankType set below are seen by
     * whatever the base class triggers.
     */
    override val baseViewModel get() = mPresenter

    override val baseComicViewModel get() = mPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSwipeBackEnable(false)
        // A new sort or rank tab reloads the list from its first page.
        filterViewModel?.sortTypeData?.observe(viewLifecycleOwner) { type ->
            if (type != null && type != mPresenter.sortType) {
                // Comparing first means a repeat delivery of the current value, for example when
                // the view is recreated and the LiveData replays it, causes no reload.
                mPresenter.sortType = type
                // Before the first load the new type is only stored, and the first request then
                // uses it.
                if (isDataLoaded) requestData()
            }
        }
        // Same rule as for sort: null or unchanged values are ignored.
        filterViewModel?.rankTypeData?.observe(viewLifecycleOwner) { type ->
            if (type != null && type != mPresenter.rankType) {
                mPresenter.rankType = type
                if (isDataLoaded) requestData()
            }
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager = setComicListSpanByMenu(args.menuType)

    // The ranking list uses a single column, every other menu three columns.
    private fun setComicListSpanByMenu(menu: MenuListType): RecyclerView.LayoutManager {
        return when (menu) {
            MenuListType.RANK -> GridLayoutManager(activity, 1)
            else -> GridLayoutManager(activity, 3)
        }
    }

    /**
     * The base class handling runs first, then the view model fetch; refresh and load-more below
     * follow the same order.
     */
    override fun requestData() {
        super.requestData()
        mPresenter.requestData()
    }

    override fun onRefresh() {
        super.onRefresh()
        // No page argument is passed, so refresh and load-more call the very same view model
        // method as the first load.
        mPresenter.requestData()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        mPresenter.requestData()
    }

    /**
     * Acts only for tab position 0 while this page is visible: at scroll offset 0 it refreshes,
     * otherwise it scrolls back to the top.
     */
    fun onTabSelectedEvent(position: Int) {
        if (position == 0 && supportDelegate.isSupportVisible) {
            if (binding.recyclerView.computeVerticalScrollOffset() == 0) {
                onRefresh()
            } else {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A pager page that becomes visible while already resumed gets no new lifecycle onResume,
        // so it is called here to send the analytics event.
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pages that are resumed but hidden send nothing.
        if (!userVisibleHint) return

        // Reports the shown list to analytics.
        when (args.menuType) {
            // The comic type's ordinal: HANMAN is 1, TANKOBON 2, DOUJIN 3, COSPLAY 4, CG 5, SHORT 6.
            MenuListType.NEW -> when (args.comicType.ordinal) {
                // Ordinals with no branch, such as 0, send no event.
                1 -> AppApplication.instance.eventManager.sendEvent("最新漫畫-韓漫", "漫畫", activity)
                4 -> AppApplication.instance.eventManager.sendEvent("最新漫畫-Cos", "漫畫", activity)
                2 -> AppApplication.instance.eventManager.sendEvent("最新漫畫-單行本", "漫畫", activity)
                3 -> AppApplication.instance.eventManager.sendEvent("最新漫畫-同人", "漫畫", activity)
                6 -> AppApplication.instance.eventManager.sendEvent("最新漫畫-短篇", "漫畫", activity)
                5 -> AppApplication.instance.eventManager.sendEvent("最新漫畫-CG圖", "漫畫", activity)
            }

            MenuListType.RANK -> when (args.comicType.ordinal) {
                1 -> AppApplication.instance.eventManager.sendEvent("漫畫排行-韓漫", "漫畫", activity)
                4 -> AppApplication.instance.eventManager.sendEvent("漫畫排行-Cos", "漫畫", activity)
                2 -> AppApplication.instance.eventManager.sendEvent("漫畫排行-單行本", "漫畫", activity)
                3 -> AppApplication.instance.eventManager.sendEvent("漫畫排行-同人", "漫畫", activity)
                6 -> AppApplication.instance.eventManager.sendEvent("漫畫排行-短篇", "漫畫", activity)
                5 -> AppApplication.instance.eventManager.sendEvent("漫畫排行-CG圖", "漫畫", activity)
            }

            MenuListType.RECOMMEND -> when (args.comicType.ordinal) {
                1 -> AppApplication.instance.eventManager.sendEvent("推薦漫畫-韓漫", "漫畫", activity)
                4 -> AppApplication.instance.eventManager.sendEvent("推薦漫畫-Cos", "漫畫", activity)
                2 -> AppApplication.instance.eventManager.sendEvent("推薦漫畫-單行本", "漫畫", activity)
                3 -> AppApplication.instance.eventManager.sendEvent("推薦漫畫-同人", "漫畫", activity)
                6 -> AppApplication.instance.eventManager.sendEvent("推薦漫畫-短篇", "漫畫", activity)
                5 -> AppApplication.instance.eventManager.sendEvent("推薦漫畫-CG圖", "漫畫", activity)
            }

            // SERIAL and END send one fixed label whatever the comic type.
            MenuListType.SERIAL -> AppApplication.instance.eventManager.sendEvent("連載韓漫", "漫畫", activity)
            MenuListType.END -> AppApplication.instance.eventManager.sendEvent("完結韓漫", "漫畫", activity)
            // The filter result passes the category id.
            MenuListType.CATEGORY -> AppApplication.instance.eventManager.sendFilterResultEvent(args.categoryId, activity)
            else -> {}
        }
    }
}

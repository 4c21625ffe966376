package com.tormetra.activity.comic.list

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.activity.comic.base.BaseComicListFragment
import com.tormetra.app.AppApplication
import com.tormetra.model.type.MenuListType
import extensions.argument
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class ComicListFragment : BaseComicListFragment(), ComicListContract.View {

    /**
     * Falls back to ComicListArgs(0, 1) when the bundle has no "ARGS_BUNDLE_DATA" entry.
     */
    private val args: ComicListArgs by argument("ARGS_BUNDLE_DATA", ComicListArgs(0, 1))

    lateinit var mPresenter: ComicListContract.Presenter

    override fun initView() {
        super.initView()
        setSwipeBackEnable(false)
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager = setComicListSpanByMenu(args.menu)

    // The ranking list (ordinal 1) uses a single column, every other menu three columns.
    private fun setComicListSpanByMenu(menu: MenuListType): RecyclerView.LayoutManager {
        return when (menu.ordinal) {
            1    -> GridLayoutManager(activity, 1)
            else -> GridLayoutManager(activity, 3)
        }
    }

    override fun onBaseCreateInitInject() {
        // mPresenter is lateinit, so attachView or requestData before this runs throws
        // UninitializedPropertyAccessException.
        mPresenter = get<ComicListPresenter> { parametersOf(args) }
        super.setComicPresenter(mPresenter)
    }

    override fun onBaseCreateInitPresenter() {
        mPresenter.attachView(this)
    }

    override fun requestData() {
        mPresenter.requestData()
    }

    override fun onTabSelectedEvent(position: Int) {
        // A repeated tap on the first tab refreshes when the list is already at the top, and
        // otherwise only scrolls back to the top.
        if (position == 0 && supportDelegate.h()) {
            if (mBaseRecyclerView.computeVerticalScrollOffset() == 0) {
                mPresenter.refreshData()
            } else {
                mBaseRecyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * When the page becomes visible while already resumed, onResume is re-run so the analytics
     * event below still fires for that page.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pages that are resumed but not shown send nothing, so only the visible list reports.
        if (!userVisibleHint) return

        // Reports the shown list to analytics; the stored category is zero-based.
        when (args.menu.ordinal) {
            // For example, stored category 0 becomes 1 here; a null category matches no branch and
            // sends no event.
            0 -> when (args.category?.plus(1)) {
                1 -> AppApplication.instance.eventManager.sendEvent("最新漫畫-韓漫", "漫畫", activity)
                4 -> AppApplication.instance.eventManager.sendEvent("最新漫畫-Cos", "漫畫", activity)
                2 -> AppApplication.instance.eventManager.sendEvent("最新漫畫-單行本", "漫畫", activity)
                3 -> AppApplication.instance.eventManager.sendEvent("最新漫畫-同人", "漫畫", activity)
                6 -> AppApplication.instance.eventManager.sendEvent("最新漫畫-短篇", "漫畫", activity)
                5 -> AppApplication.instance.eventManager.sendEvent("最新漫畫-CG圖", "漫畫", activity)
            }

            1 -> when (args.category?.plus(1)) {
                1 -> AppApplication.instance.eventManager.sendEvent("漫畫排行-韓漫", "漫畫", activity)
                4 -> AppApplication.instance.eventManager.sendEvent("漫畫排行-Cos", "漫畫", activity)
                2 -> AppApplication.instance.eventManager.sendEvent("漫畫排行-單行本", "漫畫", activity)
                3 -> AppApplication.instance.eventManager.sendEvent("漫畫排行-同人", "漫畫", activity)
                6 -> AppApplication.instance.eventManager.sendEvent("漫畫排行-短篇", "漫畫", activity)
                5 -> AppApplication.instance.eventManager.sendEvent("漫畫排行-CG圖", "漫畫", activity)
            }

            2 -> when (args.category?.plus(1)) {
                1 -> AppApplication.instance.eventManager.sendEvent("推薦漫畫-韓漫", "漫畫", activity)
                4 -> AppApplication.instance.eventManager.sendEvent("推薦漫畫-Cos", "漫畫", activity)
                2 -> AppApplication.instance.eventManager.sendEvent("推薦漫畫-單行本", "漫畫", activity)
                3 -> AppApplication.instance.eventManager.sendEvent("推薦漫畫-同人", "漫畫", activity)
                6 -> AppApplication.instance.eventManager.sendEvent("推薦漫畫-短篇", "漫畫", activity)
                5 -> AppApplication.instance.eventManager.sendEvent("推薦漫畫-CG圖", "漫畫", activity)
            }

            4 -> AppApplication.instance.eventManager.sendEvent("連載韓漫", "漫畫", activity)
            5 -> AppApplication.instance.eventManager.sendEvent("完結韓漫", "漫畫", activity)
            // The filter result passes the raw, zero-based category, which may be null.
            3 -> AppApplication.instance.eventManager.sendFilterResultEvent(args.category, activity)
        }
    }
}

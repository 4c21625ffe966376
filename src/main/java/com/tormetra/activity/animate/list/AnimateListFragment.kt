package com.tormetra.activity.animate.list

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import extensions.lazyArgument
import app.util.AppVersionUtil

import com.tormetra.activity.animate.base.BaseAnimateListFragment
import com.tormetra.app.AppApplication
import com.tormetra.model.type.MenuListType

import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * 动画列表Fragment
 */
class AnimateListFragment : BaseAnimateListFragment(), AnimateListView2 {

  /**
   * Four menus are tracked in onResume; any other menu tracks nothing.
   */
  private val args: AnimateArgs by lazyArgument(this, "ARGS_BUNDLE_DATA", AnimateArgs(0, 1))

  lateinit var mPresenter: AnimateListPresenter

  private fun setAnimeListSpanByMenu(menu: MenuListType) =
      GridLayoutManager(activity, 1)

  override fun initView() {
    super.initView()
    setSwipeBackEnable(false)
  }

  override fun onBaseCreateInitInject() {
    // mPresenter must be assigned here, before onBaseCreateInitPresenter attaches the view;
    // reading the lateinit earlier throws.
    mPresenter = get<AnimateListPresenter2> { parametersOf(args) }
    super.setAnimePresenter(mPresenter)
  }

  override fun onBaseCreateInitPresenter() = mPresenter.attachView(this)

  override fun onResume() {
    super.onResume()

    // Only the visible page records an event, so tabs resumed in the background stay silent.
    if (!userVisibleHint) return

    when (args.menu) {
      MenuListType.MENU_NEW -> {
        val eventManager = AppApplication.instance.eventManager
        // count is zero-based: 0 becomes 1 (first label), 1 becomes 2 (second label); null or any
        // other count returns without tracking.
        val my = when (args.count?.inc()) {
          1 -> "最新動畫-日系動畫"
          2 -> "最新動畫-3D動畫"
          else -> return
        }
        AppVersionUtil.trackEvent(my, "動畫", activity, eventManager)
      }
      MenuListType.MENU_RANK -> {
        val eventManager = AppApplication.instance.eventManager
        val my = when (args.count?.inc()) {
          1 -> "動畫排行-日系動畫"
          2 -> "動畫排行-3D動畫"
          else -> return
        }
        AppVersionUtil.trackEvent(my, "動畫", activity, eventManager)
      }
      MenuListType.MENU_COMMEND -> {
        val eventManager = AppApplication.instance.eventManager
        val my = when (args.count?.inc()) {
          1 -> "推薦動畫-日系動畫"
          2 -> "推薦動畫-3D動畫"
          else -> return
        }
        AppVersionUtil.trackEvent(my, "動畫", activity, eventManager)
      }
      MenuListType.MENU_CLASSIFY -> {
        val eventManager = AppApplication.instance.eventManager
        val my = when (args.count?.inc()) {
          1 -> "動畫分類-日系動畫"
          2 -> "動畫分類-3D動畫"
          else -> return
        }
        AppVersionUtil.trackEvent(my, "動畫", activity, eventManager)
      }
      else -> {
      }
    }
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // A tab that becomes visible while already resumed gets no real onResume, so it is called here
    // to track it; otherwise the later onResume does.
    if (isVisibleToUser && isResumed) onResume()
  }

  override fun onTabSelectedEvent(position: Int) {
    if (position == 1 && supportDelegate.h()) {
      // 如果已经是第一项
      if (mBaseRecyclerView.computeVerticalScrollOffset() == 0) mPresenter.loadMore()
      else mBaseRecyclerView.smoothScrollToPosition(0)
    }
  }

  override fun requestData() {
    mPresenter.refresh()
  }

  override fun setLayoutManager(): RecyclerView.LayoutManager = setAnimeListSpanByMenu(args.menu)
}

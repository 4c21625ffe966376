/*
 * Shows one page of anime list from AnimeListViewModel in a single-span grid, with the view model
 * built for the ListArgs held in the fragment arguments. Sort and rank choices from an optional
 * shared FilterViewModel are copied into the view model and reload the list. The first request,
 * refresh and load-more all end in the same viewModel.requestData() call. When the page is resumed
 * and visible, it records an analytics event named from the menu type and tab, and
 * setUserVisibleHint re-runs onResume so that a tab which becomes visible while already resumed
 * also records one.
 */
package com.tormetra.activity.animate.list

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import extensions.fragmentArgs
import app.util.AppVersionUtil

import com.tormetra.activity.animate.base.BaseAnimeListViewModel
import com.tormetra.activity.animate.base.BasicAnimeListFragment
import com.tormetra.activity.category.FilterViewModel
import com.tormetra.app.AppApplication
import com.tormetra.model.type.MenuListType

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import qa.ListArgs

/**
 * 动画列表Fragment: the page of AnimeListViewModel's list for the ListArgs under ARGS_BUNDLE_DATA;
 * a sort or rank picked in [filterViewModel] loads the list again.
 */
class AnimateListFragment(private val filterViewModel: FilterViewModel? = null) :
  BasicAnimeListFragment<AnimeListViewModel>() {

  private val args: ListArgs by fragmentArgs(ListArgs(0))

  /**
   * Koin hands the args to the view model's definition, so each fragment's view model matches its
   * menu and tab.
   */
  private val viewModel: AnimeListViewModel by viewModel { parametersOf(args) }

  /**
   * Both base-class hooks return this same view model instance.
   */
  override val baseAnimeViewModel: AnimeListViewModel get() = viewModel

  override val baseViewModel: BaseAnimeListViewModel get() = viewModel

  /**
   * The menu argument is not read, so every menu type gets a GridLayoutManager with one span.
   */
  private fun setAnimeListSpanByMenu(menu: MenuListType) =
      GridLayoutManager(activity, 1)

  override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    filterViewModel?.sortTypeData?.observe(viewLifecycleOwner) {
      // Nulls are skipped, and so is a value equal to what the view model already holds, so a
      // filter value that is delivered again without a change does not reload the list.
      if (it != null && it != viewModel.sortType) {
        viewModel.sortType = it
        onRefresh()
      }
    }
    filterViewModel?.rankTypeData?.observe(viewLifecycleOwner) {
      if (it != null && it != viewModel.rankType) {
        viewModel.rankType = it
        onRefresh()
      }
    }
  }

  override fun onResume() {
    super.onResume()

    // A resumed fragment whose user-visible hint is false records nothing.
    if (!userVisibleHint) return

    when (args.menuType) {
      MenuListType.MENU_NEW -> {
        val eventManager = AppApplication.instance.eventManager
        // tabIndex counts from zero: index 0 becomes 1 and gets the Japanese-anime label, and
        // index 1 becomes 2 and gets the 3D label. Any other index returns without tracking, and
        // the three menu branches below use the same mapping.
        val my = when (args.tabIndex.inc()) {
          1 -> "最新動畫-日系動畫"
          2 -> "最新動畫-3D動畫"
          else -> return
        }
        AppVersionUtil.trackEvent(my, "動畫", activity, eventManager)
      }
      MenuListType.MENU_RANK -> {
        val eventManager = AppApplication.instance.eventManager
        val my = when (args.tabIndex.inc()) {
          1 -> "動畫排行-日系動畫"
          2 -> "動畫排行-3D動畫"
          else -> return
        }
        AppVersionUtil.trackEvent(my, "動畫", activity, eventManager)
      }
      MenuListType.MENU_COMMEND -> {
        val eventManager = AppApplication.instance.eventManager
        val my = when (args.tabIndex.inc()) {
          1 -> "推薦動畫-日系動畫"
          2 -> "推薦動畫-3D動畫"
          else -> return
        }
        AppVersionUtil.trackEvent(my, "動畫", activity, eventManager)
      }
      MenuListType.MENU_CLASSIFY -> {
        val eventManager = AppApplication.instance.eventManager
        val my = when (args.tabIndex.inc()) {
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
    if (isVisibleToUser && isResumed) onResume()
  }

  override fun requestData() {
    super.requestData()
    viewModel.requestData()
  }

  override fun onRefresh() {
    super.onRefresh()
    viewModel.requestData()
  }

  override fun onLoadMore() {
    super.onLoadMore()
    viewModel.requestData()
  }

  override fun setLayoutManager(): RecyclerView.LayoutManager = setAnimeListSpanByMenu(args.menuType)
}

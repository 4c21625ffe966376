/*
 * Holds the filter state for one comic list screen, seeded from ComicListArgs, and turns it into a
 * paged repository request. requestData launches on the IO dispatcher and lets requestByMenu pick
 * one repository flow by menuType. It collects that flow with a RequestCollector, which reports
 * results back into this view model through its base-class callbacks and categoryData. The filter
 * fields are mutable, so they must be set before requestData for the next request to use them.
 */
package com.tormetra.activity.comic.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiResult
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.comic.base.BaseComicListViewModel
import com.tormetra.data.repo.ComicRepoImpl
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.MenuListType
import com.tormetra.model.type.RankType
import com.tormetra.model.type.SerialType
import com.tormetra.model.type.SortType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import event.Event

class ComicListViewModel(
    val args: ComicListArgs
) : BaseComicListViewModel() {
    var menuType: MenuListType = MenuListType.NEW
    var comicType: ComicType = ComicType.HANMAN
    var serialType: SerialType = SerialType.SERIAL
    var sortType: SortType = SortType.NEW
    /**
     * Has no initializer, so the init block must assign it; sortType, by contrast, is not copied
     * from args and keeps its starting value NEW.
     */
    var rankType: RankType
    var categoryId: Int = 0
    var themeId: Int = 0

    /**
     * Filled by RequestCollector only for CATEGORY responses, and only on the main thread.
     */
    val categoryData = MutableLiveData<Event<CategoryItemEntity>>()

    init {
        menuType = args.menuType
        comicType = args.comicType
        rankType = args.rankType
        serialType = args.serialType
        categoryId = args.categoryId
        themeId = args.themeId
    }

    /**
     * Maps the current menuType to exactly one repository flow, always for page pageNow. Only HOME
     * sends a page size (COUNT, 18), and the two search modes take their keyword from args. Any
     * other menuType throws NoWhenBranchMatchedException as soon as this is called.
     */
    private fun requestByMenu(): Flow<ApiResult<Any, ErrorResp>> {
        return when (menuType) {
            MenuListType.HOME -> comicRepo.queryHome(
                ComicRepoImpl.HomeQueryArgs(
                    type = comicType,
                    count = COUNT,
                    page = pageNow,
                    sortType = sortType,
                    serialType = serialType
                )
            )

            MenuListType.NEW -> comicRepo.getComicsByTypePage(
                type = comicType,
                page = pageNow
            )

            MenuListType.RANK -> comicRepo.getRankedComics(
                type = comicType,
                rank = rankType,
                page = pageNow
            )

            MenuListType.CATEGORY -> comicRepo.getComicsSorted(
                categoryId = categoryId,
                type = comicType,
                order = sortType,
                page = pageNow
            )

            MenuListType.THEME -> comicRepo.getComicsPaged(
                themeId = themeId, page = pageNow
            )

            MenuListType.SEARCH_AUTHOR -> searchRepo.searchByAuthor(
                page = pageNow,
                keyword = args.keyword
            )

            MenuListType.SEARCH_TAG -> searchRepo.searchByTag(
                page = pageNow,
                keyword = args.keyword
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun requestData() {
        viewModelScope.launch(Dispatchers.IO) {
            requestByMenu().collect(RequestCollector(this@ComicListViewModel))
        }
    }

    companion object {
        private const val COUNT = 18
        private const val SEARCH_COUNT = 60
    }
}

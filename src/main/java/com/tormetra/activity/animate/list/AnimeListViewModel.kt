/*
 * Loads one page of anime entries for the list kind the screen was opened with. requestData
 * chooses a repository flow from menuType and collects it on the IO dispatcher through
 * RequestResultCollector. The collector turns success data into AnimateEntity items, updates
 * next-page state, and then calls requestResult and requestDone on the main thread. The filter
 * fields are read at each request, so changing them before requestData changes the next query.
 */
package com.tormetra.activity.animate.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.activity.animate.base.BaseAnimeListViewModel
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.data.repo.AnimeRepoImpl
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.entity.AnimateEntity
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.MenuListType
import com.tormetra.model.type.RankType
import com.tormetra.model.type.SerialType
import com.tormetra.model.type.SortType
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiResult
import qa.ListArgs

class AnimeListViewModel(val args: ListArgs) : BaseAnimeListViewModel() {

    companion object {
        private const val COUNT = 18
        private const val SEARCH_COUNT = 60
    }

    var menuType = MenuListType.NEW
    var animeType = AnimateType.ANIME_SOFTCORE
    var serialType = SerialType.SERIAL
    var sortType = SortType.NEW
    var rankType: RankType
    var categoryId: Int
    var themeId: Int

    val categoryData = MutableLiveData<Event<CategoryItemEntity>>()

    /**
     * Copies the launch arguments into the mutable fields; sortType is not taken from args and
     * keeps its default NEW.
     */
    init {
        menuType = args.menuType
        animeType = args.animeType
        rankType = args.rankType
        serialType = args.serialType
        categoryId = args.categoryId
        themeId = args.themeId
    }

    /**
     * Each listed branch reads pageNow when it is called, so pageNow must be set before
     * requestData to choose the page.
     */
    private fun requestByMenu(): Flow<ApiResult<Any, ErrorResp>> {
        return when (menuType) {
            MenuListType.NEW -> animeRepo.getAnimeListByType(pageNow, animeType)
            MenuListType.HOME -> animeRepo.queryAnimeList(
                    AnimeRepoImpl.QueryArgs(animeType, COUNT, pageNow, sortType, serialType)
                )
            MenuListType.CATEGORY -> animeRepo.queryAnimes(
                categoryId, AnimeRepoImpl.QueryArgs(animeType, COUNT, pageNow, sortType, null))
            MenuListType.RANK -> animeRepo.getRankedAnimes(animeType, rankType, pageNow)
            MenuListType.THEME -> animeRepo.getPagedAnimes(themeId, pageNow)
            MenuListType.SEARCH_TAG -> searchRepo.searchAnimeList(pageNow, args.keyword)
            else -> flow<ApiResult<Any, ErrorResp>> {}
        }
    }

    fun requestData() {
        viewModelScope.launch(Dispatchers.IO) {
            requestByMenu()
                .collect(RequestResultCollector(this@AnimeListViewModel))
        }
    }

    private class RequestResultCollector(private val model: AnimeListViewModel)
        : FlowCollector<ApiResult<Any, ErrorResp>> {
        override suspend fun emit(result: ApiResult<Any, ErrorResp>) {
            when (result) {
                is ApiResult.Success -> result.data.handleResult()
                is ApiResult.Failure -> result.error?.error?.let {
                    // Only a failure with a non-null nested error reaches genErrorTokenDialogBean;
                    // otherwise this branch does nothing.
                    model.genErrorTokenDialogBean(it)
                }
                else -> {
                    // Any other result reports an error and then ends the request, both on the
                    // main thread.
                    withContext(Dispatchers.Main) {
                        model.requestError()
                        model.requestDone()
                    }
                }
            }
        }

        private suspend fun Any.handleResult() {
            val isRankData = model.menuType == MenuListType.RANK
            // rank lists use a different item type
            val animateType = if (isRankData) 5 else 1

            val list: List<AnimateBean>
            val total: Int
            when (model.menuType) {
                MenuListType.CATEGORY -> {
                    // The cast lets the following lines read categoryItem, data and total from the
                    // category response; any other response type throws ClassCastException here.
                    this@handleResult as AnimeRepoImpl.CategoryDataResp
                    withContext(Dispatchers.Main) {
                        model.categoryData.value = Event(categoryItem)
                    }
                    list = data
                    total = this@handleResult.total
                }
                else -> {
                    list = (this@handleResult as AnimeRepoImpl.ListDataResp).data
                    // List responses supply a last page number instead of a total, and it goes to
                    // the Int overload of updateNextPage.
                    total = this@handleResult.lastPage
                }
            }
            // without a page count, a full page means there may be more
            if (total == 0) {
                // With COUNT at 18, a page of 18 items marks a next page as available, while a
                // page of 12 marks the end.
                model.updateNextPage(list.size >= COUNT)
            } else {
                model.updateNextPage(total)
            }
            val newList = ArrayList<AnimateEntity>(list.size)
            for (item in list){
                newList.add(AnimateEntity(item, type = animateType))
            }
            withContext(Dispatchers.Main) {
                model.requestResult()
                model.requestDone(newList)
            }
        }
    }
}

/*
 * Loads one page of a fiction list from a source chosen by the menu type, then turns the response
 * into list entities for the base list model. The fields set in init pick the query, and
 * requestData collects the chosen repository flow on the IO dispatcher through ResultCollector.
 * The collector casts the payload according to the menu type and updates paging from the page
 * count. It then switches to the main thread to report through the base class's request callbacks.
 * Category lists also post their category item as a one-shot event.
 */
package com.tormetra.activity.fiction.list

import app.fiction.category.list.FictionListArgs
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.fiction.base.BaseFictionListViewModel
import com.tormetra.data.repo.FictionRepoImpl
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.entity.FictionEntity
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.type.MenuListType
import com.tormetra.model.type.RankType
import com.tormetra.model.type.SerialType
import com.tormetra.model.type.SortType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import api.ApiResult
import org.koin.core.component.inject
import category.CategoryModel
import event.Event

class FictionListViewModel(
    val args: FictionListArgs
) : BaseFictionListViewModel() {


    companion object {
        /**
         * When a response reports zero pages, a page holding at least this many items is taken to
         * mean another page may follow.
         */
        private const val COUNT = 18
        private const val SEARCH_COUNT = 60
    }

    private val categoryModel by inject<CategoryModel>()

    var menuType = MenuListType.NEW
    /**
     * firstNotNullOf returns the first tab here, because the constructor never yields null, and it
     * throws NoSuchElementException if tabs is empty; init then replaces the value with
     * args.fictionType.
     */
    var fictionType = categoryModel.tabs.firstNotNullOf { FictionTypeBean(it.typeId, it.name) }
    var serialType = SerialType.SERIAL
    var sortType = SortType.NEW
    var rankType = RankType.HOT
    var categoryId = 0
    var themeId = 0

    /**
     * Set only for CATEGORY results, wrapped in Event so observers can treat each item as a single
     * delivery.
     */
    val categoryData = MutableLiveData<Event<CategoryItemEntity>>()


    /**
     * sortType and rankType are not taken from args, so they keep their defaults of NEW and HOT.
     */
    init {
        menuType = args.menuType
        fictionType = args.fictionType
        serialType = args.serialType
        categoryId = args.categoryId
        themeId = args.themeId
    }


    /**
     * Every branch reads pageNow when it is called, so the page must be set before requestData
     * runs; THEME passes themeId as the category id, and every unlisted menu type falls through to
     * the plain fiction list.
     */
    private fun requestByMenu(): Flow<ApiResult<*, ErrorResp>> = when (menuType) {
        MenuListType.RANK -> fictionRepo.getRankList(
            FictionRepoImpl.ListQueryArgs(
                type = fictionType.typeId,
                rankType = rankType,
                page = pageNow,
            )
        )

        MenuListType.CATEGORY -> fictionRepo.getCategoryList(
            FictionRepoImpl.ListQueryArgs(
                type = fictionType.typeId,
                categoryId = categoryId,
                sortType = sortType,
                page = pageNow,
            )
        )

        MenuListType.THEME -> fictionRepo.getCategoryPage(
            categoryId = themeId,
            page = pageNow
        )

        MenuListType.SEARCH_TAG -> searchRepo.searchFictionByTag(
            page = pageNow,
            tag = args.tag
        )

        else -> fictionRepo.getFictionList(
            FictionRepoImpl.ListQueryArgs(
                type = fictionType.typeId,
                page = pageNow,
            )
        )
    }

    fun requestData() {
        // Collection runs on IO, so each step that touches LiveData or UI callbacks below switches
        // back to Main.
        viewModelScope.launch(Dispatchers.IO) {
            requestByMenu().collect(ResultCollector(this@FictionListViewModel))
        }
    }


    private class ResultCollector(
        private val model: FictionListViewModel
    ) : FlowCollector<ApiResult<*, ErrorResp>> {

        override suspend fun emit(value: ApiResult<*, ErrorResp>) {
            handleResult(value)
        }

        private suspend fun handleResult(result: ApiResult<*, ErrorResp>) {
            when (result) {
                is ApiResult.Success -> {
                    val fictionBeans: List<FictionBean>
                    val totalPage: Int
                    // item type of the entities: 6 for rank lists, 3 otherwise
                    val catTabType = if (model.menuType == MenuListType.RANK) 6 else 3

                    when (model.menuType) {
                        MenuListType.CATEGORY -> {
                            // The payload type must match the menu type, or this cast throws
                            // ClassCastException out of collect; after the cast, result.data is
                            // smart-cast, which allows the run block below.
                            result.data as FictionRepoImpl.CategoryDataResp
                            result.data.run {
                                model.apply {
                                    // LiveData.value may only be set on the main thread.
                                    withContext(Dispatchers.Main) {
                                        categoryData.value = Event(categoryItem)
                                    }
                                }
                                fictionBeans = data
                                totalPage = total
                            }
                        }

                        else -> {
                            result.data as FictionRepoImpl.ListDataResp
                            result.data.run {
                                fictionBeans = data
                                totalPage = lastPage
                            }
                        }
                    }

                    val collection = fictionBeans.map { fictionBean ->
                        FictionEntity(
                            bean = fictionBean,
                            type = catTabType
                        )
                    }
                    // Example: a response with total 0 and 18 items gives updateNextPage(true),
                    // while 10 items gives false; a nonzero total is passed on as the page count.
                    if (totalPage == 0) {
                        model.updateNextPage(fictionBeans.size >= COUNT)
                    } else {
                        model.updateNextPage(totalPage)
                    }
                    withContext(Dispatchers.Main) {
                        // requestResult runs before requestDone hands over the converted page.
                        model.requestResult()
                        model.requestDone(collection)
                    }
                }

                is ApiResult.Failure -> {
                    // Only a failure that carries an error message shows the dialog. The loading
                    // state ends on every failure.
                    result.error?.error?.let {
                        // This runs on the IO dispatcher, before the switch to Main.
                        model.genErrorTokenDialogBean(it)
                    }
                    withContext(Dispatchers.Main) {
                        model.apply {
                            requestError()
                            requestDone()
                        }
                    }
                }

                else -> {
                    // Any other result kind ends the request like a failure but never builds the
                    // error dialog.
                    withContext(Dispatchers.Main) {
                        model.apply {
                            requestError()
                            requestDone()
                        }
                    }
                }
            }
        }

    }


}

/*
 * Consumes the repository flow built by ComicListViewModel and turns each emitted ApiResult into
 * view-model updates. Parsing and entity building run on the collecting dispatcher, while every
 * change to the model's observable state is switched to Dispatchers.Main, since LiveData values
 * must be set on the main thread.
 */
package com.tormetra.activity.comic.list

import api.ApiResult
import com.tormetra.data.repo.ComicRepoImpl
import com.tormetra.model.entity.ComicEntity
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.type.MenuListType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import event.Event

class RequestCollector(
    private val model: ComicListViewModel
) : FlowCollector<ApiResult<Any, ErrorResp>> {
    override suspend fun emit(value: ApiResult<Any, ErrorResp>) {
        handleResponse(value)
    }

    private suspend fun handleResponse(response: ApiResult<Any, ErrorResp>) {
        when {
            response is ApiResult.Success -> {
                // Value passed into each ComicEntity: 6 for rank lists, 2 for every other menu.
                val position = if (model.menuType == MenuListType.RANK) 6 else 2

                // The cast must match menuType: CATEGORY responses must be CategoryDataResp and
                // all others ListDataResp, or a ClassCastException escapes the collector.
                val (entities, total) = when (model.menuType) {
                    MenuListType.CATEGORY -> {
                        val catDataResp = response.data as ComicRepoImpl.CategoryDataResp
                        withContext(Dispatchers.Main) {
                            model.categoryData.value = Event(catDataResp.categoryItem)
                        }
                        Pair(catDataResp.data, catDataResp.total)
                    }

                    else -> {
                        val listDataResp = response.data as ComicRepoImpl.ListDataResp
                        Pair(listDataResp.data, listDataResp.total)
                    }
                }

                // Without a total count, a full page means more pages may follow
                if (total == 0) {
                    // For example, 18 entities gives true and 17 gives false.
                    model.updateNextPage(entities.size >= 18)
                } else {
                    // With a known total, the model decides paging from that count.
                    model.updateNextPage(total)
                }

                val list = List(entities.size) { index ->
                    ComicEntity(entities[index], position)
                }

                withContext(Dispatchers.Main) {
                    // Both calls run in one main-thread block, requestResult first, then
                    // requestDone with the mapped list.
                    model.requestResult()
                    model.requestDone(list)
                }
            }

            response is ApiResult.Failure -> {
                // A dialog is built only when the body carries an error. Every failure then
                // reports an error and finishes with no list.
                withContext(Dispatchers.Main) {
                    response.errorBody?.error?.let { model.genErrorTokenDialogBean(it) }
                    model.requestError()
                    model.requestDone()
                }
            }

            else -> {
                // Any ApiResult that is neither Success nor Failure ends like a failure, but with
                // no dialog.
                withContext(Dispatchers.Main) {
                    model.requestError()
                    model.requestDone()
                }
            }
        }
    }
}

/*
 * Turns each result of the liked-fiction page fetch into FictionLikeViewModel updates. A success
 * becomes unchecked list rows plus paging and total-count updates. A Failure carrying an ErrorResp
 * error goes to genErrorTokenDialogBean, and any other result calls genErrorDialogBean.
 */
package com.tormetra.activity.collect.like.list

import com.tormetra.activity.collect.like.list.FictionLikeListAdapter.LikeItemEntity
import com.tormetra.data.repo.FictionRepoImpl
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.FictionListResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import api.ApiResult
import event.Event

internal class FetchResultCollector(private val model: FictionLikeViewModel) : FlowCollector<ApiResult<*, *>> {

    override suspend fun emit(value: ApiResult<*, *>) {
        if (value is ApiResult.Success<*>) {
            (value.data as FictionListResp.ListData).let {
                // Each row starts unchecked and copies the model's current isEditMode, so rows
                // fetched while editing match that mode.
                val temp = it.list.data.map {
                    val fiction = FictionRepoImpl.FictionMapper.toFictionBean(it)
                    LikeItemEntity(fiction, model.isEditMode, false)
                }
                model.updateNextPage(it.list.lastPage)
                // MutableLiveData.value may only be set on the main thread, so both posts switch
                // there.
                withContext(Dispatchers.Main) {
                    model._totalData.value = Event(it.list.total)
                    model.updateRequestData(temp)
                }
            }
        } else if (value is ApiResult.Failure<*>) {
            (value.data as? ErrorResp)?.error?.let { model.genErrorTokenDialogBean(it) }
        } else {
            withContext(Dispatchers.Main) { model.genErrorDialogBean() }
        }
    }
}

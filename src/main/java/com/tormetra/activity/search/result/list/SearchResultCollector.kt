/*
 * Turns each search emission into list updates on the view model. On success, items become
 * AnimateEntity of type 1, the last page is recorded and the list is delivered on the main thread.
 * Every other outcome marks the request as errored and then finished. A search-limit error also
 * shows the limit message and reloads the member.
 */
package com.tormetra.activity.search.result.list

import com.tormetra.data.repo.AnimeRepoImpl
import com.tormetra.model.entity.AnimateEntity
import com.tormetra.model.response.ErrorResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import api.ApiResult
import event.Event

class SearchResultCollector(private val model: AnimeSearchResultViewModel) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is ApiResult.Success<*> -> {
                // Assumes success data is always ListDataResp; any other type throws
                // ClassCastException.
                val resp = value.data as AnimeRepoImpl.ListDataResp
                model.updateNextPage(resp.lastPage)
                val list = resp.data.map {
                    AnimateEntity(it, type = 1)
                }
                withContext(Dispatchers.Main) {
                    updateSearchList(model, list)
                }
            }

            is ApiResult.Failure<*> -> {
                (value.error as ErrorResp?)?.error?.let {
                    model.genErrorTokenDialogBean(it)
                }
                withContext(Dispatchers.Main) {
                    handleOtherResult(model)
                }
            }

            is ApiResult.ErrorResource<*> -> {
                // Required here because handleErrorResource assigns LiveData.value, which must run
                // on the main thread.
                withContext(Dispatchers.Main) {
                    handleErrorResource(value, model)
                }
            }

            else -> {
                withContext(Dispatchers.Main) {
                    handleOtherResult(model)
                }
            }
        }
    }

}

private fun updateSearchList(model: AnimeSearchResultViewModel, list: List<AnimateEntity>) {
    // The result is marked before the list is handed over.
    model.requestResult()
    model.requestDone(list)
}

/** A refused search shows the search limit's message, offers the upgrade and rechecks the member. */
private fun handleErrorResource(value: ApiResult.ErrorResource<*>, model: AnimeSearchResultViewModel) {
    model._errorMessage.value = Event(model.genSearchLimitDialog())
    model.refreshUserInfo()
    handleOtherResult(model)
}

private fun handleOtherResult(model: AnimeSearchResultViewModel) {
    // Shared by failure, search-limit and unrecognised outcomes; done is called without a list.
    model.requestError()
    model.requestDone()
}

/*
 * Feeds home-data flow results to the view model: a success goes to parsing, other results raise
 * error dialogs, and the swipe-refresh indicator is reset afterward whatever the outcome.
 */
package com.tormetra.activity.fiction.home

import api.ApiResult
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.FictionHomeResp
import event.Event
import kotlinx.coroutines.flow.FlowCollector

class FictionHomeCollector(private val model: FictionHomeContentViewModel) :
    FlowCollector<ApiResult<FictionHomeResp, ErrorResp>> {

    override suspend fun emit(value: ApiResult<FictionHomeResp, ErrorResp>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: ApiResult<FictionHomeResp, ErrorResp>) {
        when (result) {
            is ApiResult.Success -> {
                model.handleHomeData(result.data)
            }
            ApiResult.Loading -> model.genErrorDialogBean()
            is ApiResult.Failure -> {
                result.resp?.error?.also { model.genErrorTokenDialogBean(it) }
            }
            else -> model.genErrorDialogBean()
        }
        // Runs after every branch, even a failure without an error body, and uses postValue
        // because the flow is collected on the IO dispatcher.
        model.setSwipeRefresh.postValue(Event(false))
    }

}

/*
 * Routes each ApiResult from the home-data flow to the view model. A success is cast to
 * AnimateHomeResp and passed to handleHomeData. A failure carrying an ErrorResp with an error
 * raises the token error dialog. Loading and any other result raise the generic error dialog.
 */
package com.tormetra.activity.animate.home

import com.tormetra.model.response.AnimateHomeResp
import com.tormetra.model.response.ErrorResp
import kotlinx.coroutines.flow.FlowCollector
import api.ApiResult

class FlowEmitHandler(
    private val model: AnimeHomeContentViewModel
) : FlowCollector<ApiResult<Any, *>> {
    override suspend fun emit(value: ApiResult<Any, *>) {
        when (value) {
            is ApiResult.Success<Any> -> {
                model.handleHomeData(value.data as AnimateHomeResp)
            }
            ApiResult.Loading -> {
                model.genErrorDialogBean()
            }
            is ApiResult.Failure<*> -> {
                // A failure with no data, or with data but no error field, shows no dialog.
                val error = (value.data as ErrorResp?)?.error
                if (value.data != null && error != null) {
                    model.genErrorTokenDialogBean(error)
                }
            }
            else -> {
                model.genErrorDialogBean()
            }
        }
    }
}

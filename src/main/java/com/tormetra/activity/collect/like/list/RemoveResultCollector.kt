/*
 * Reacts to removing the checked rows. A Success whose data is true reloads the list through
 * refreshData, and false does nothing. A Failure carrying an ErrorResp error goes to
 * genErrorTokenDialogBean, and other results call genErrorDialogBean.
 */
package com.tormetra.activity.collect.like.list

import com.tormetra.model.response.ErrorResp
import kotlinx.coroutines.flow.FlowCollector
import api.ApiResult

internal class RemoveResultCollector(
    private val model: FictionLikeViewModel
) : FlowCollector<ApiResult<*, *>> {

    override suspend fun emit(value: ApiResult<*, *>) {
        if (value is ApiResult.Success<*>) {
            val isSuccess = value.data as Boolean

            if (isSuccess) {
                model.refreshData()
            }
        } else if (value is ApiResult.Failure<*>) {
            (value.data as? ErrorResp)?.error?.let { model.genErrorTokenDialogBean(it) }
        } else {
            model.genErrorDialogBean()
        }
    }
}

package com.tormetra.activity.info.redeem

import api.ApiResult
import com.tormetra.model.response.ErrorResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Only whether the result is Success or Failure matters here; T is never read.
 */
internal class RedeemResultCollector<T>(
    private val model: RedeemCoinViewModel,
    private val entity: RedeemItemEntity
) : FlowCollector<ApiResult<T, ErrorResp>> {
    override suspend fun emit(value: ApiResult<T, ErrorResp>) {
        when (value) {
            is ApiResult.Success -> {
                // refreshMemberData only launches a coroutine, so the success dialog shows without
                // waiting for the new coin count.
                withContext(Dispatchers.Main) {
                    model.refreshMemberData()
                    model.getRedeemSuccess(entity.days.toString())
                }
            }
            is ApiResult.Failure -> value.errorResp?.error?.let { model.genErrorTokenDialogBean(it) }
            else -> model.genErrorDialogBean()
        }
    }
}

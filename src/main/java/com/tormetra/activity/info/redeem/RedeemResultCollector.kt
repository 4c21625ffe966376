package com.tormetra.activity.info.redeem

import api.ApiResult
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.RedeemCoinResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class RedeemResultCollector<T>(
    private val model: RedeemCoinViewModel,
    private val entity: RedeemItemEntity
) : FlowCollector<ApiResult<T, ErrorResp>> {
    override suspend fun emit(value: ApiResult<T, ErrorResp>) {
        when (value) {
            is ApiResult.Success -> {
                // A 200 status exchanged the coins; other codes (too few coins, no such offer) go to
                // handleErrorResp. refreshMemberData only launches a coroutine, so the success dialog
                // shows without waiting for the new coin count.
                val code = (value.data as RedeemCoinResp).status.code
                withContext(Dispatchers.Main) {
                    if (code == 200) {
                        model.refreshMemberData()
                        model.getRedeemSuccess(entity.days.toString())
                    } else model.handleErrorResp(code)
                }
            }
            is ApiResult.Failure -> value.errorResp?.error?.let { model.genErrorTokenDialogBean(it) }
            else -> model.genErrorDialogBean()
        }
    }
}

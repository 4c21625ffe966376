/*
 * Maps a successful exchange-list response to RedeemItemEntity offers for redeemCoinItems, and
 * turns failures into error dialogs.
 */
package com.tormetra.activity.info.redeem

import api.ApiResult
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.ExchangeListResp
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ExchangeListCollector(private val model: RedeemCoinViewModel) : FlowCollector<ApiResult<ExchangeListResp, ErrorResp>> {
    override suspend fun emit(value: ApiResult<ExchangeListResp, ErrorResp>) {
        // A Failure shows the token error dialog only when errorResp and its error are both
        // non-null, and otherwise nothing; any other result shows the generic error dialog.
        when (value) {
            is ApiResult.Success -> {
                val redeemItems = value.data.response.map { item ->
                    RedeemItemEntity(
                        id = item.id,
                        days = item.days,
                        points = item.points
                    )
                }

                // Collection runs on IO, so the LiveData write switches to Main.
                withContext(Dispatchers.Main) {
                    model._redeemCoinItems.value = Event(redeemItems)
                }
            }
            is ApiResult.Failure -> value.errorResp?.error?.let { model.genErrorTokenDialogBean(it) }
            else -> model.genErrorDialogBean()
        }
    }
}

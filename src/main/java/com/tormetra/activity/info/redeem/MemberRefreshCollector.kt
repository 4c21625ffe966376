/*
 * Receives the AllSuccessFilter verdicts and, on the main thread, reloads the coin count through
 * getCoins only for true.
 */
package com.tormetra.activity.info.redeem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class MemberRefreshCollector(private val model: RedeemCoinViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        withContext(Dispatchers.Main) {
            if (value) model.getCoins()
        }
    }
}

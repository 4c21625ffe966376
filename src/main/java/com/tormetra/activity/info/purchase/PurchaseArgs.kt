package com.tormetra.activity.info.purchase

import java.io.Serializable

/**
 * What the purchase page is opened with: source names the place that opened it (it goes to the
 * page and to the payment), second is the count-down of a time-limited promotion, promotionId the
 * promotion it was opened for.
 */
data class PurchaseArgs(
    var source: String = "",
    var second: Long = 0,
    var promotionId: String? = null
) : Serializable

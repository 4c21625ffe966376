package com.tormetra.model.bean

import java.io.Serializable

/**
 * Where a VIP purchase was started from, for the purchase page's statistics.
 */
class VipPurchaseInfo : Serializable {

    var eventSource: String? = null
}

package com.tormetra.model.bean

import java.io.Serializable

/**
 * One order of the purchase history.
 */
class PurchaseBean : Serializable {

    var planName: String = ""

    var payMethod: String = ""

    var planDuration: String = ""

    var payPrice: String = ""
}

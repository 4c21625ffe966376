/*
 * Coupon list reply model with no SerializedName, so JSON keys must match the property names
 * exactly.
 */
package com.tormetra.model.response

data class CouponResp constructor(
    val success: Success
) {
    data class Success constructor(
        val data: List<Data>
    ) {
        data class Data constructor(
            val id: Int,
            val min: Int,
            val value: Int
        )
    }
}

/*
 * Holds a boolean switch plus two nullable URLs that may be absent.
 */
package com.tormetra.model.response

data class NoAdsSaleInfo(
    val funcSwitch: Boolean,
    val iconUrl: String?,
    val paymentUrl: String?
)

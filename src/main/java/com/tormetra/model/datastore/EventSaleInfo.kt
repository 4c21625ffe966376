/*
 * Serializable record of a sale switch and an optional icon URL that defaults to null.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

@Serializable
data class EventSaleInfo(
    val saleSwitch: Boolean = false,
    val iconUrl: String? = null
)

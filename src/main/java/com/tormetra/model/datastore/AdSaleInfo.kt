/*
 * Holds a feature switch (off by default) and optional icon and payment URLs.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

@Serializable
data class AdSaleInfo(
    val funcSwitch: Boolean = false,
    val iconUrl: String? = null,
    val paymentUrl: String? = null
)

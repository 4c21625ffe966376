/*
 * Holds three optional icon URLs, each null when not set.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

@Serializable
data class SaleIconInfo(
    val firstIconUrl: String? = null,
    val renewIconUrl: String? = null,
    val promotionIconUrl: String? = null
)

package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

/**
 * The stored home ads tab (HomeAdsTab): its title and link; no title when none is stored.
 */
@Serializable
data class AdTab(
    val title: String? = null,
    val link: String = ""
)

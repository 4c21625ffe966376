/*
 * Holds lists of ad mode data keyed by string, empty by default.
 */
package com.tormetra.model.datastore

import com.tormetra.model.bean.AdModeDataBean
import kotlinx.serialization.Serializable

@Serializable
data class AdData(
    val adMap: Map<String, List<List<AdModeDataBean>>> = mapOf()
)

/*
 * Serializable settings holding a feature switch with optional wording and point text.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

@Serializable
data class BindAwardInfo(
    val funcSwitch: Boolean = false,
    val wording: String? = null,
    val point: String? = null,
)

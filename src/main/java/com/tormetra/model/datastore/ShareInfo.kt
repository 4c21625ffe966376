/*
 * Share text and link, both defaulting to empty strings.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

@Serializable
data class ShareInfo(
    val wording: String = "",
    val link: String = ""
)

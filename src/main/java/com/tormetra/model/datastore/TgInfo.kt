/*
 * Serializable wording with two optional links, all defaulted so a missing field still decodes.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

@Serializable
data class TgInfo(
    val wording: String = "",
    val link: String? = null,
    val link2: String? = null
)

/*
 * A serializable announcement. Every field has a default, so missing JSON keys still decode.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

@Serializable
data class Announcement(
    val title: String = "",
    val subtitle: String? = null,
    val message: String = "",
    val imageUrl: String? = null,
    val negativeButton: String? = null,
    val positiveButton: String = "",
    val extend: String? = null,
    val event: Int = -1
)

/*
 * Serializable record pairing a comment switch with its message text.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

@Serializable
data class CommentInfo(
    val commentSwitch: Boolean = false,
    val commentMsg: String = ""
)

/*
 * Holds invitation days and points as optional strings, both null by default.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

@Serializable
data class InvitationInfo(
    val days: String? = null,
    val points: String? = null,
)

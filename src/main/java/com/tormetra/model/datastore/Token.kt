/*
 * Serializable wrapper for one token string, which defaults to empty when absent.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

@Serializable
data class Token(
    val token: String = ""
)

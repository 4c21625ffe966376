/*
 * Serializable record holding isAllowVersion, which defaults to true, plus dialog text and a
 * download URL.
 */
package com.tormetra.model.datastore

import kotlinx.serialization.Serializable

@Serializable
data class DefenceInfo(
    val isAllowVersion: Boolean = true,
    val dialogText: String = "",
    val downloadUrl: String = ""
)

/*
 * Immutable holder for two wording strings, with value-based equality and copying.
 */
package com.tormetra.model.response

data class UpgradeInfo(
    val wordingCt: String,
    val wordingSt: String
)

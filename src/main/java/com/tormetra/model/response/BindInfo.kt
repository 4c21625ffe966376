/*
 * Binding feature response: a required switch plus optional wording and point strings.
 */
package com.tormetra.model.response

data class BindInfo(
        val funcSwitch: Boolean,
        val wording: String?,
        val point: String?
)

/*
 * Pairs a boolean comment switch with a non-null comment message string.
 */
package com.tormetra.model.response

data class OfficialComment(
    val commentSwitch: Boolean,
    val commentMsg: String
)

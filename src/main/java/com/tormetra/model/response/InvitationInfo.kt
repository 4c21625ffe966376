/*
 * Data class holding days and points as strings, compared by value.
 */
package com.tormetra.model.response

data class InvitationInfo(
    val days: String,
    val points: String
)

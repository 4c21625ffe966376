/*
 * Immutable announcement response; title, message, positive button and event are required, and the
 * other fields may be null.
 */
package com.tormetra.model.response

data class Announce(
        val title: String,
        val subtitle: String?,
        val message: String,
        val imageUrl: String?,
        val negativeButton: String?,
        val positiveButton: String,
        val extend: String?,
        val event: Int
)

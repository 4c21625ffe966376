/*
 * Immutable value holder pairing a title string with a link string.
 */
package com.tormetra.model.response

data class HomeAdsTab(
    val title: String,
    val link: String
)

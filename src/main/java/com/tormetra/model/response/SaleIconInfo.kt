/*
 * Groups three required, non-null icon URL strings into one value object.
 */
package com.tormetra.model.response

data class SaleIconInfo(
    val firstIconUrl: String,
    val renewIconUrl: String,
    val promotionIconUrl: String
)

package com.tormetra.activity.info.forget

/**
 * Which of the country code and mobile fields show an error hint.
 */
data class MobileErrorHint(
    val countryError: Boolean = false,
    val mobileError: Boolean = false
)

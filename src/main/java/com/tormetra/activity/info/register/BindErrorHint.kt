package com.tormetra.activity.info.register

/**
 * Which fields of a bind-mobile form show an error hint.
 */
data class BindErrorHint(
    val countryError: Boolean = false,
    val mobileError: Boolean = false,
    val verifyError: Boolean = false,
    val pwdError: Boolean = false,
    val pwdConfirmError: Boolean = false
)

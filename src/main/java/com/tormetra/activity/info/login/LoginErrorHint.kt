package com.tormetra.activity.info.login

/**
 * Which login fields show an error hint.
 */
data class LoginErrorHint(
    val countryCodeError: Boolean = false,
    val mobileError: Boolean = false,
    val pwdError: Boolean = false
)

package com.tormetra.activity.info.forget

/**
 * Which fields of the reset-password-by-mobile form show an error hint.
 */
data class DirectoryArgs(
    val countryError: Boolean = false,
    val mobileError: Boolean = false,
    val verifyError: Boolean = false,
    val pwdError: Boolean = false,
    val pwdConfirmError: Boolean = false
)

package com.tormetra.activity.info.forget

/**
 * Which fields of the reset-password-by-mail form show an error hint.
 */
data class IntroModel(
    val mailError: Boolean = false,
    val verifyCodeError: Boolean = false,
    val pwdError: Boolean = false,
    val pwdConfirmError: Boolean = false
)

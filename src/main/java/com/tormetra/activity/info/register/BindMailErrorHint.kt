package com.tormetra.activity.info.register

/**
 * Which fields of the bind-mail form show an error hint.
 */
data class BindMailErrorHint(
    val mail: Boolean = false,
    val verify: Boolean = false,
    val pwd: Boolean = false,
    val pwdConfirm: Boolean = false
)

package com.tormetra.activity.info.changebind

/**
 * Which fields of the change-bound-mail form show an error hint.
 */
data class ErrorHintState(
    val mailError: Boolean = false,
    val verifyError: Boolean = false
)

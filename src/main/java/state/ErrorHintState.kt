package state

/**
 * Which fields of the change-password form show an error hint.
 */
data class ErrorHintState(
    val isErrorPwd: Boolean = false,
    val isErrorNewPwd: Boolean = false,
    val isErrorPwdConfirm: Boolean = false
)

package pinlock

/**
 * What the PIN pad is for: setting a new PIN, confirming the old one before changing it, or
 * typing it to unlock.
 */
enum class PinLockMode {
    SET_PWD,
    CONFIRM_PWD,
    TYPE_PWD
}

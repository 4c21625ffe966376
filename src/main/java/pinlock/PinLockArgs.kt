/*
 * Starts the PIN pad, by default to set a PIN with back shown.
 */
package pinlock

import java.io.Serializable

data class PinLockArgs(
    val mode: PinLockMode = PinLockMode.SET_PWD,
    val showBackButton: Boolean = true
) : Serializable

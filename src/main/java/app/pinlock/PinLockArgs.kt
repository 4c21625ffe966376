/*
 * Arguments for the PIN lock screen, which can be serialized so they can be passed between
 * components.
 */
package app.pinlock

import java.io.Serializable

/**
 * Defaults to setting a new PIN with the back button shown; the presenter reads only status, and
 * only to switch into VERIFY_PWD.
 */
data class PinLockArgs(
        val status: PinLockStatus = PinLockStatus.SET_PWD,
        val showBackButton: Boolean = true) : Serializable

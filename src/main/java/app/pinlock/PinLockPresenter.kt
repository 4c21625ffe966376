/*
 * The contract the PIN lock view calls, with one callback for a completed entry and one for
 * clearing the error hint.
 */
package app.pinlock

import app.base.ViewLifecycle

interface PinLockPresenter : ViewLifecycle<PinLockView> {

    fun onPinEntered(pin: String)

    fun clearErrorHint()

}

package pinlock

import android.content.Context
import app.di.PreferenceDelegate

/**
 * The PIN lock's settings, in the same preferences the settings screen reads: the PIN and whether
 * the lock is on; mode is what the PIN pad shown now is for.
 */
class PinLockModel(context: Context) {
    var mode = PinLockMode.SET_PWD
    var pwd: String by PreferenceDelegate("pref_pin_code", "", context, "17memie")
    var lockEnabled: Boolean by PreferenceDelegate("pref_pin_code_set", false, context, "17memie")
}

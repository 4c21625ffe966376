/*
 * Exposes four persisted settings as properties delegated to PreferenceDelegate, so each read or
 * assignment goes through that delegate with the listed key and default value.
 */
package app.setting

import android.content.Context
import app.base.AppPreferences
import app.di.PreferenceDelegate

class SettingModel (context: Context) : AppPreferences(context) {
    /** All four values share the "17memie" preferences file. */
    var autoPlay: Boolean by PreferenceDelegate("pref_player_auto", true, context, "17memie")
    var pinLockSet: Boolean by PreferenceDelegate("pref_pin_code_set", false, context, "17memie")
    var pinCode: String by PreferenceDelegate("pref_pin_code", "", context, "17memie")
    var language: String by PreferenceDelegate("pref_app_lang", "", context, "17memie")

    /**
     * True whenever the stored pinCode has length zero; pinLockSet is stored separately and is not
     * consulted here.
     */
    fun isPinCodeEmpty (): Boolean {
        return pinCode.isEmpty()
    }
}

package app.setting

import android.content.Context
import app.base.AppPreferences
import app.di.PreferenceDelegate
import com.tormetra.app.AppApplication

class SettingModel (context: Context) : AppPreferences(context) {
    /**
     * All four values share the "17memie" file via the application instance; the constructor
     * context only reaches AppPreferences.
     */
    var autoPlay: Boolean by PreferenceDelegate("pref_player_auto", true, AppApplication.instance, "17memie")
    var pinLockSet: Boolean by PreferenceDelegate("pref_pin_code_set", false, AppApplication.instance, "17memie")
    var pinCode: String by PreferenceDelegate("pref_pin_code", "", AppApplication.instance, "17memie")
    var language: String by PreferenceDelegate("pref_app_lang", "", AppApplication.instance, "17memie")

    fun isPinCodeEmpty (): Boolean {
        return pinCode.isEmpty()
    }
}

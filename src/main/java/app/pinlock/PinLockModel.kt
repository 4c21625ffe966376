/*
 * Persists the PIN and a PIN-set flag through preference delegates, and works out the screen's
 * starting mode from whether a PIN is stored.
 */
package app.pinlock

import android.content.Context
import app.base.AppPreferences
import app.di.PreferenceDelegate
import com.tormetra.app.AppApplication

/**
 * PIN碼
 */
class PinLockModel(context: Context) : AppPreferences(context) {

    /** 是否有設置過PIN碼 **/
    var pinLockSet: Boolean by PreferenceDelegate("pref_pin_code_set", false, AppApplication.instance, "17memie")

    /**
     * An empty string stands for no PIN; both the init block below and the presenter rely on that.
     */
    var pinCode: String by PreferenceDelegate("pref_pin_code", "", AppApplication.instance, "17memie")
    var status = PinLockStatus.SET_PWD

    /**
     * Runs after the property initializers, so it overwrites the SET_PWD default: a stored PIN
     * means the user must first confirm the old one.
     */
    init {
        status = if (pinCode.isEmpty()) PinLockStatus.SET_PWD else PinLockStatus.VERIFY_RESET_PWD
    }

}

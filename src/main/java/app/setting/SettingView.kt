/*
 * Declares what the settings screen must do for its presenter: navigate, show dialogs and set
 * switch states.
 */
package app.setting

import androidx.appcompat.app.AlertDialog
import app.base.BaseContractView

interface SettingView : BaseContractView {
    fun launchLanguageSettingActivity()
    fun showDomainList()
    fun launchPinLockActivity()
    fun updatePinLockSwitch(value: Boolean)
    fun updateAutoPlaySwitch(value: Boolean)
    /**
     * Returns the AlertDialog it builds, so the caller can still act on it.
     */
    fun showUserDomain(domain: String): AlertDialog
}

/*
 * Declares the user actions the settings screen forwards to its presenter, bound to a SettingView
 * through ViewLifecycle.
 */
package app.setting

import app.base.ViewLifecycle

interface SettingPresenter : ViewLifecycle<SettingView> {
    fun onLaunchLanguageClick()
    fun onAutoPlayToggled(value: Boolean)
    fun onPinLockToggled(value: Boolean)
    fun onPinLockClick()
    fun onDomainClick()
    fun onDomainListClick()
    fun onBackClick()
}

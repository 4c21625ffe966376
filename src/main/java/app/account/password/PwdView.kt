/*
 * View contract for a password screen: field error hints, the submit button state and going back.
 */
package app.account.password

import app.base.BaseContractView

interface PwdView : BaseContractView {
    fun showPwdErrorHint(string: String?)
    fun enableSubmitButton(enable: Boolean)
    fun showPwdConfirmErrorHint(string: String?)
    fun backInfo()
}

/*
 * View contract that covers back handling, enabling the get-code button, a nullable error hint,
 * countdown text and launchSetPwd.
 */
package app.verify

import app.account.password.SetPwdArgs
import app.base.BaseContractView

interface VerifyView : BaseContractView {
    fun backInfo()
    fun isEnableGetVerifyButton(enable: Boolean)
    fun showVerifyCodeErrorHint(errorHint: String?)
    fun updateCountDown(countDown: String)
    fun launchSetPwd(setPwdArgs: SetPwdArgs)
}

/*
 * View side of the password screen: a nullable error hint and navigation to registration.
 */
package app.changebind.pwd

import app.base.BaseContractView

interface ChangeMobileViewContract : BaseContractView {

    fun showPwdErrorHint(errorHint: String?)

    fun launchRegisterActivity()

}

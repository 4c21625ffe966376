/*
 * Lists what the presenter asks the forgot-password screen to do: set the code, show hints, open
 * the country dialog, start verification or compose mail.
 */
package forgetpwd

import app.verify.VerifyArgs
import app.base.BaseContractView

interface ForgetPwdViewContract : BaseContractView {

    fun setCountryCode(code: String)

    fun showCountryDialog()

    /**
     * The presenter passes null to clear the hint.
     */
    fun showCountryCodeErrorHint(msg: String?)

    fun showMobileErrorHint(msg: String?)

    fun launchVerifyActivity(args: VerifyArgs)

    fun intentMail(address: String, subject: String, content: String)
}

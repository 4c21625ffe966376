/*
 * Screen operations the login presenter drives: error hints for mobile, country code and password,
 * the country dialog, a mail intent, launchForgetPwd and backInfoFragment.
 */
package app.info.login

import app.base.BaseContractView

internal interface LoginView : BaseContractView {

  fun launchForgetPwd()

  fun showMobileErrorHint(text: String?)

  fun setCountryCode(name: String)

  fun showCountryCodeErrorHint(msg: String?)

  fun showCountryDialog()

  fun showPwdErrorHint(msg: String?)

  fun intentMail(subject: String, body: String, address: String)

  fun backInfoFragment()

}

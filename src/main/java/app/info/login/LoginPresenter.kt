/*
 * Contract the login view calls into: change callbacks for mobile and password text, the login
 * request, error display, and the forgetPwd, loadAccount and openRegister actions.
 */
package app.info.login

import app.base.BaseContractPresenter

internal interface LoginPresenter : BaseContractPresenter<LoginView> {

  fun onMobileChanged(usernameText: CharSequence)

  fun onPasswordChanged(passwordText: CharSequence)

  fun login(username: String, pass: String)

  fun showLoginError(code: Int, msg: String)

  fun forgetPwd()

  fun loadAccount()

  fun openRegister()
}

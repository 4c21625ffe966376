/*
 * Lists the events the forgot-password view sends to its presenter, plus the view lifecycle calls
 * it inherits.
 */
package forgetpwd

import app.base.ViewLifecycle

interface ForgetPwdPresenterContract : ViewLifecycle<ForgetPwdViewContract> {

    fun onSetCountryCode(position: Int, code: String)

    fun onMobileTextChanged(text: CharSequence)

    fun onClickCountryCode()

    fun onClickIntentMail()

    fun getVerifyCode(mobile: String)
}

/*
 * Presenter side of the password screen: text edits and submit, plus ViewLifecycle.
 */
package app.changebind.pwd

import app.base.ViewLifecycle

interface ChangeMobilePresenterContract : ViewLifecycle<ChangeMobileViewContract> {

    fun onPwdTextChanged(char: CharSequence)

    fun onClickSubmitPwd(pwd: String)

}

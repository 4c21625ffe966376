/*
 * Presenter contract that receives each edit of the password, confirmation and old password
 * fields.
 */
package app.account.password

import app.base.ViewLifecycle

interface PwdPresenter : ViewLifecycle<PwdView> {
    fun onPwdTextChanged(charSequence: CharSequence)
    fun onPwdConfirmTextChanged(charSequence: CharSequence)
    fun onOldPwdTextChanged(text: String)
}

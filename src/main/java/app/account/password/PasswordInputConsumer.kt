/*
 * Checks new-password text and sends the result to isValidPwd. An error hint appears only for
 * non-empty text that PasswordValidator rejects.
 */
package app.account.password

import app.network.PasswordValidator
import com.tormetra.R
import io.reactivex.functions.Consumer

class PasswordInputConsumer(val holder: FragmentRefA) : Consumer<Any> {
    override fun accept(t: Any) {
        t as String
        if (t.isNotEmpty()) {
            if (PasswordValidator.isValid(t)) {
                PwdViewHelper.of(holder.presenter).showPwdErrorHint(null)
                holder.presenter.isValidPwd.onNext(true)
            } else {
                PwdViewHelper.of(holder.presenter).showPwdErrorHint(holder.presenter.context.getString(R.string.error_invalid_password))
                holder.presenter.isValidPwd.onNext(false)
            }
        } else {
            // Empty text counts as invalid for the submit state but shows no hint, so a cleared
            // field is not flagged.
            PwdViewHelper.of(holder.presenter).showPwdErrorHint(null)
            holder.presenter.isValidPwd.onNext(false)
        }
    }
}

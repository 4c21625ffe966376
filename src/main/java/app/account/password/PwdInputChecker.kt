/*
 * Judges each new password text. Empty text clears the hint and publishes false, text that passes
 * PasswordValidator clears the hint and publishes true, and anything else shows the rule hint and
 * publishes false.
 */
package app.account.password

import app.network.PasswordValidator
import com.tormetra.R
import io.reactivex.functions.Consumer

class PwdInputChecker(private val owner: ChangePwdPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        (t as String).let { pwd ->
            if (pwd.isNotEmpty()) {
                if (PasswordValidator.validate(pwd)) {
                    owner.mView.showPwdErrorHint(null)
                    owner.isValidPwd.onNext(true)
                } else {
                    owner.mView.showPwdErrorHint(owner.context.getString(R.string.alert_input_pwd_rule))
                    owner.isValidPwd.onNext(false)
                }
            } else {
                owner.mView.showPwdErrorHint(null)
                owner.isValidPwd.onNext(false)
            }
        }
    }
}

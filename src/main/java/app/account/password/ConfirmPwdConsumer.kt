/*
 * Compares a (password, confirmation) pair: it shows a mismatch hint only when the confirmation is
 * non-empty and differs, and it publishes whether the two are equal.
 */
package app.account.password

import com.tormetra.R
import io.reactivex.functions.Consumer

class ConfirmPwdConsumer(private val owner: ChangePwdPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        (t as Pair<String, String>).let { pair ->
            val pwd     = pair.first
            val pwdConfirm  = pair.second

            if (pwdConfirm.isNotEmpty() && pwd != pwdConfirm) owner.mView.showPwdConfirmErrorHint(owner.context.getString(R.string.alert_input_pwd_confirm_not_match))
            else owner.mView.showPwdConfirmErrorHint(null)

            // The check is plain equality, so ("", "") publishes true, and ("abc", "") publishes
            // false without showing a hint.
            owner.isValidPwdConfirm.onNext(pwd == pwdConfirm)
        }
    }
}

/*
 * Compares the new password with its confirmation from a pair of Strings, updates the confirm hint
 * and sends whether they match to isValidPwdConfirm.
 */
package app.account.password

import com.tormetra.R
import io.reactivex.functions.Consumer

class PwdConfirmConsumer(val holder: FragmentRefB) : Consumer<Any> {
    override fun accept(t: Any) {
        t as kotlin.Pair<*, *>
        val pwd = t.first as String
        val pwdConfirm = t.second as String
        // a mismatch is only shown once the confirmation field has content
        when {
            pwdConfirm.isEmpty() || pwd == pwdConfirm -> PwdViewHelper.of(holder.presenter).showPwdConfirmErrorHint(null)
            pwd != pwdConfirm -> PwdViewHelper.of(holder.presenter).showPwdConfirmErrorHint(holder.presenter.context.getString(R.string.error_password_inconsistency))
        }
        // Validity does not follow the hint rule. An empty confirm after a typed password shows no
        // hint yet emits false, and two empty fields emit true.
        holder.presenter.isValidPwdConfirm.onNext(pwd == pwdConfirm)
    }
}

/*
 * Shows each emitted string in a dialog under the bind hint title, and gives its button a listener
 * that reaches the view model through this consumer's owner.
 */
package app.account.password

import com.tormetra.R
import io.reactivex.functions.Consumer

class BindHintConsumer2(val owner: ChangePwdViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        (t as String).let { error ->
            owner.mView.showDialog(owner.context.getString(R.string.info_bind_hint_title), error, owner.context.getString(2131689783), ActionDialogListener(this))
        }
    }
}

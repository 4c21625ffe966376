/*
 * Shows a successful password-change result, which must be a String, as dialog text; the dialog's
 * button runs BackOnConfirmListener.
 */
package app.account.password

import com.tormetra.R
import io.reactivex.functions.Consumer

internal class BindHintConsumer(val holder: ChangePwdAction) : Consumer<Any> {
    override fun accept(t: Any) {
        t as String
        holder.holder.mView.showDialog(holder.holder.context.getString(R.string.info_bind_hint_title), t, holder.holder.context.getString(2131689783), BackOnConfirmListener(this))
    }
}

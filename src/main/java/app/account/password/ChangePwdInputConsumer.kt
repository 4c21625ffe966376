/*
 * Forwards each new-password text change to the presenter's onNewPwdChanged; input that is not a
 * CharSequence throws.
 */
package app.account.password

import io.reactivex.functions.Consumer

internal class ChangePwdInputConsumer(val holder: FragmentRefE) : Consumer<Any> {
    override fun accept(t: Any) {
        holder.fragment.mPresenter.onNewPwdChanged(t as CharSequence)
    }
}

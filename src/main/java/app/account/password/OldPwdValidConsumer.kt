/*
 * For non-empty old-password text, clears the old-password hint and marks the field valid. Empty
 * text emits nothing and leaves the hint as it is.
 */
package app.account.password

import io.reactivex.functions.Consumer

internal class OldPwdValidConsumer(val holder: FragmentRefA) : Consumer<Any> {
    override fun accept(t: Any) {
        t as String
        if (t.isNotEmpty()) {
            holder.presenter.mView.showOldPwdErrorHint(null)
            holder.presenter.isValidOldPwd.onNext(true)
        }
    }
}

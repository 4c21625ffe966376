/*
 * Passes each emitted text to the screen presenter's onPwdTextChanged; a value that is not a
 * CharSequence fails the cast.
 */
package app.account.password

import io.reactivex.functions.Consumer

class PwdTextForwarder(private val owner: PwdScreen) : Consumer<Any> {
    override fun accept(t: Any) {
        (t as CharSequence).let { charSequence ->
            owner.mPresenter.onPwdTextChanged(charSequence)
        }
    }
}

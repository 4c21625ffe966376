/*
 * Forwards each emitted text to the presenter's onPwdTextChanged; an event that is not a
 * CharSequence makes the cast throw.
 */
package app.changebind.pwd

import io.reactivex.functions.Consumer

class PwdTextChangeConsumer(private val outer:RefreshCaptureHolder):Consumer<Any>{
    override fun accept(aAny: Any){
        val text = aAny as CharSequence
        outer.outer.mPresenter.onPwdTextChanged(text)
    }
}

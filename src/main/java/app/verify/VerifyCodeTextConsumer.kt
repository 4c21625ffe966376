/*
 * Forwards each emitted item to the presenter's onVerifyCodeTextChanged; items that are not
 * CharSequences throw ClassCastException.
 */
package app.verify

import io.reactivex.functions.Consumer

class VerifyCodeTextConsumer<T>(private val owner: RefreshCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        owner.fragment.mPresenter.onVerifyCodeTextChanged(t as CharSequence)
    }
}

/*
 * Clears the verify-code error hint once the emitted String is non-empty; empty text leaves the
 * hint as it is, and items that are not Strings throw.
 */
package app.verify

import io.reactivex.functions.Consumer

class EmptyHintResetConsumer<T>(private val owner: LoadCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        if ((t as String).isNotEmpty()) {
            owner.presenter.mView.showVerifyCodeErrorHint(null)
        }
    }
}

/*
 * Ignores the emitted value; each emission calls requestClearHistory on the holder's fragment
 * presenter.
 */
package app.collect.history

import io.reactivex.functions.Consumer

class ClearDialogConsumer(val parent: RefreshCaptureHolder) : Consumer<Any> {
    override fun accept(any: Any) {
        parent.fragment.mPresenter.requestClearHistory()
    }
}

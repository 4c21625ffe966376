/*
 * Forwards each event to toggleEditMode on the outer object's mPresenter, ignoring the event
 * value.
 */
package app.collect.like

import io.reactivex.functions.Consumer

class ToggleEditConsumer(holder: RefreshCaptureHolder) : Consumer<Any> {
    private val mOwner = holder
    override fun accept(t: Any) {
        val self = mOwner

        self.outer.mPresenter.toggleEditMode()
    }
}

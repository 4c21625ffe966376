/*
 * On each emission, toggles editing through the host presenter before telling the host adapter
 * that the mode changed.
 */
package app.tag.channel

import io.reactivex.functions.Consumer

class TagRefreshConsumer(private val fragment: LoadCaptureHolder): Consumer<Any> {
    override fun accept(it: Any) {
        fragment.host.mPresenter.finishEditing()
        fragment.host.adapter.onChangeEditMode()
    }
}

/*
 * Ignores the emitted item and asks the holder fragment's presenter to play index 1.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

class PresenterPlayAltConsumer(private val holder: LineCaptureHolder): Consumer<Any?> {

    override fun accept(t: Any?) {
        holder.fragment.mPresenter.playAt(1)
    }

}

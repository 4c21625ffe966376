/*
 * Ignores the emitted item and asks the holder fragment's presenter to play index 0.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

class PresenterPlayConsumer(private val holder: PlayCaptureHolder): Consumer<Any?> {

    override fun accept(t: Any?) {
        holder.fragment.mPresenter.playAt(0)
    }

}

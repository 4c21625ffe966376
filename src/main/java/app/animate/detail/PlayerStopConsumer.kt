/*
 * Consumer that ignores the emitted value and tells the video fragment's presenter to release the
 * player.
 */
package app.animate.detail

import com.tormetra.activity.animate.player.VideoFragment
import io.reactivex.functions.Consumer

class PlayerStopConsumer(private val owner: VideoFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        owner.mPresenter.onPlayerRelease()
    }
}

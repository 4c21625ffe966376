package app.animate.detail

import com.tormetra.activity.animate.player.VideoFragment
import n0.b.p.c_2

class PlayerStopConsumer(private val owner: VideoFragment) : c_2<Any> {
    override fun accept(t: Any) {
        owner.mPresenter.onPlayerRelease()
    }
}

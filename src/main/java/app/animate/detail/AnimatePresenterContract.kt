/*
 * Declares the user actions and player events an animate detail presenter must handle, on top of
 * the shared lifecycle for an AnimateView.
 */
package app.animate.detail

import app.base.ViewLifecycle
import com.tormetra.model.bean.AnimateBean

interface AnimatePresenterContract : ViewLifecycle<AnimateView> {
    fun onLikeClicked()
    fun onShareClicked()
    fun onQualityMenuShow()
    fun onLineMenuShow()
    fun onBackPressed()
    fun onEpisodeSelected(episode: Int)
    fun onPlayerRelease()
    fun onVideoStart()
    fun getLikeStatus(): Pair<Boolean, AnimateBean>
    fun onViewClosed()
}

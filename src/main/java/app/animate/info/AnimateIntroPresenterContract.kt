/*
 * Presenter contract tied to the AnimateEpisodeView lifecycle, adding episode-list refresh and
 * advert-click handling.
 */
package app.animate.info

import app.base.ViewLifecycle

interface AnimateIntroPresenterContract : ViewLifecycle<AnimateEpisodeView> {
    fun updateEpisodeList()
    fun onAdvertClick()
}

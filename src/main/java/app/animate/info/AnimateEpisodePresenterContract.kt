/*
 * Presenter contract tied to the AnimateInfoView lifecycle, adding info-list refresh and
 * advert-click handling.
 */
package app.animate.info

import app.base.ViewLifecycle

interface AnimateEpisodePresenterContract : ViewLifecycle<AnimateInfoView> {
    fun updateInfoList()
    fun onAdvertClick()
}

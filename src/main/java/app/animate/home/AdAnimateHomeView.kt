/*
 * Combines a lifecycle over AnimateHomeView with an intro contract for AdEntity, adding a VIP fun
 * path lookup and a way to hide loading.
 */
package app.animate.home

import app.base.ViewLifecycle
import app.comic.home.ComicIntroContract
import com.tormetra.model.entity.AdEntity

interface AdAnimateHomeView : ViewLifecycle<AnimateHomeView>, ComicIntroContract<AdEntity> {
    fun getVipFunPath(): Pair<String, Int>

    fun hideLoading()
}

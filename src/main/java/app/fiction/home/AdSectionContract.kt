/*
 * Joins the view lifecycle for FictionHomeView with ComicIntroContract over AdEntity, adding
 * banner loading and a tag-and-position lookup.
 */
package app.fiction.home

import app.base.ViewLifecycle
import app.comic.home.ComicIntroContract
import com.tormetra.model.entity.AdEntity

interface AdSectionContract : ViewLifecycle<FictionHomeView>, ComicIntroContract<AdEntity> {

    fun loadAdBanner()

    fun getAdTagAndPosition(): Pair<String, Int>
}

package com.tormetra.activity.comic.intro

import com.tormetra.model.bean.ComicBean
import java.io.Serializable

/**
 * The chapters a download directory lists. isFromIntro: opened from the intro page, which hides
 * the way back to it; showComicInfo: show the count line; isOffline: opened from the offline
 * shelf.
 */
class ComicIntroArgs : Serializable {

    val comics = ArrayList<ComicBean>()

    var isFromIntro: Boolean = false

    var showComicInfo: Boolean = false

    var isOffline: Boolean = false

    var comic: ComicBean = ComicBean()
}

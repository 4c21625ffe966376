package com.tormetra.activity.comic.intro

import com.tormetra.model.bean.ComicBean
import java.io.Serializable

/**
 * The comic the intro page shows.
 */
class IntroArgs(val _id: Int = -1) : Serializable {

    var comic: ComicBean = ComicBean()
}

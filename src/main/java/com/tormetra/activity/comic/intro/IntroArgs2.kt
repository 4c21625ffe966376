package com.tormetra.activity.comic.intro

import com.tormetra.model.bean.ComicBean
import java.io.Serializable

/**
 * The intro's directory page: the series' chapters and the comics recommended with it.
 */
class IntroArgs2 : Serializable {

    var comics: List<ComicBean> = listOf()

    var recommends: List<ComicBean> = listOf()
}

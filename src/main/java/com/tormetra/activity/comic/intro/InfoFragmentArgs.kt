package com.tormetra.activity.comic.intro

import com.tormetra.model.bean.ComicBean
import java.io.Serializable

/**
 * The intro's information page: the comic and the comics related to it.
 */
class InfoFragmentArgs : Serializable {

    var comic: ComicBean = ComicBean()

    var related: List<ComicBean> = listOf()
}

package com.tormetra.activity.comic.intro

import android.content.Context
import com.tormetra.R
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.TabBean

/**
 * The intro page's data: the comic, its chapters (directory), the chapter to read (current), the
 * comics like it (recommend on the directory page, recommend2 on the info page) and the tabs
 * (directory, comments, information).
 */
class IntroModel(context: Context) {

    var comic = ComicBean()

    var current = ComicBean()

    val directory = ArrayList<ComicBean>()

    val recommend = ArrayList<ComicBean>()

    val recommend2 = ArrayList<ComicBean>()

    var tabs: List<TabBean> = listOf(
        TabBean(context.getString(R.string.comic_intro_directory), pagePosition = 0),
        TabBean(context.getString(R.string.intro_tab_comment, "0"), pagePosition = 1),
        TabBean(context.getString(R.string.intro_action_information), pagePosition = 2)
    )
}

package com.tormetra.activity.comic.home

import java.io.Serializable

/**
 * A home tab page's arguments: its position among the tabs (0 is the recommend page), its parent
 * tab (0 comic, 1 animate, 2 fiction) and the app bar's height, past which scrolling hides it.
 */
class ComicHomeArgs(val _id: Int = -1) : Serializable {

    var pagePosition: Int = 0

    var parentTab: Int = 0

    var appbarHeight: Int = 0
}

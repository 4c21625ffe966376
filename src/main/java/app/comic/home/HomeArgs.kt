package app.comic.home

import java.io.Serializable

/**
 * A home page's arguments: its parent tab (page: 0 comic, 1 animate, 2 fiction), its index among
 * the tabs, whether it shows the menu section, and the app bar's size.
 */
class HomeArgs : Serializable {

    var page: Int = 0

    var index: Int = 0

    var isEnabled: Boolean = false

    var count: Int = 0
}

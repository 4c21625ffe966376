package com.tormetra.model.bean

import java.io.Serializable

/**
 * A tab of a pager: its title, the server type id it lists, its page position and the parent tab
 * (0 comic, 1 animate, 2 fiction).
 */
data class TabBean(
    var name: String = "",
    var typeId: Int = 0,
    var pagePosition: Int = 0,
    var parentTab: Int = 0
) : Serializable

package com.tormetra.activity.comic.list

import com.tormetra.model.type.ComicType
import com.tormetra.model.type.MenuListType
import com.tormetra.model.type.RankType
import com.tormetra.model.type.SerialType
import java.io.Serializable

/**
 * What one comic list page requests: the menu picks the request, the rest are its selectors.
 * homeType is the parent tab it was opened from.
 */
class ComicListArgs(val _id: Int = -1) : Serializable {

    var menuType: MenuListType = MenuListType.NEW

    var comicType: ComicType = ComicType.HANMAN

    var rankType: RankType = RankType.HOT

    var serialType: SerialType = SerialType.SERIAL

    var categoryId: Int = 0

    var themeId: Int = 0

    var keyword: String = ""

    var homeType: Int = 0
}

package qa

import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.MenuListType
import com.tormetra.model.type.RankType
import com.tormetra.model.type.SerialType
import java.io.Serializable

/**
 * What a list screen, or one page of it, lists: the menu (new, rank, category, theme, tag
 * search...), its title and starting tab, and the selectors of its request. homeType is the parent
 * tab it was opened from (0 comic, 1 animate, 2 fiction); type picks the header list (0 main,
 * 1 feature, 2 weekly).
 */
class ListArgs(val _id: Int = -1) : Serializable {

    var title: String = ""

    var menuType: MenuListType = MenuListType.NEW

    var tabIndex: Int = 0

    var homeType: Int = 0

    var type: Int = 0

    var filterType: Int = 0

    var isNew: Int = 0

    var sort: Int = 0

    var keyword: String = ""

    var categoryId: Int = 0

    var themeId: Int = 0

    var animeType: AnimateType = AnimateType.ANIME_SOFTCORE

    var rankType: RankType = RankType.HOT

    var serialType: SerialType = SerialType.SERIAL
}

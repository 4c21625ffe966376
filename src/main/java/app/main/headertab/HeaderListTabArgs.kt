/*
 * Serializable argument holder for the header list tab screen, whose identity rests on itemId
 * alone.
 */
package app.main.headertab

import com.tormetra.model.type.MenuListType
import java.io.Serializable

class HeaderListTabArgs(val itemId: Int = -1) : Serializable {
    var type = 0
    var pagerPosition = 0
    var title: String? = ""
    var menuType = MenuListType.NEW

    /**
     * type, title, pagerPosition and menuType play no part in equality or hash, so all instances
     * built with the default itemId of -1 compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is HeaderListTabArgs && itemId == other.itemId) return true
        return false
    }

    override fun hashCode(): Int {
        return itemId
    }

    override fun toString(): String {
        return "HeaderListTabArgs(_id=$itemId)"
    }

}

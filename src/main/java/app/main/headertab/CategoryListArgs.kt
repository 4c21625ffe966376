/*
 * Serializable category list arguments. Equality and hash depend only on categoryId, so the
 * mutable name, page and tab fields are ignored.
 */
package app.main.headertab

import java.io.Serializable

class CategoryListArgs(
        val categoryId: Int = -1
) : Serializable {

    var categoryName = ""
    var pageNumber = 0
    var selectedTab = -1

    /**
     * Two args with the same categoryId but different pageNumber compare equal.
     */
    override fun equals(other: Any?) = this === other || (other is CategoryListArgs && this.categoryId == other.categoryId)

    override fun hashCode() = categoryId

    override fun toString() = "CategoryListArgs(_id=$categoryId)"
}

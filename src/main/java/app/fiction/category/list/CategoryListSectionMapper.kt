/*
 * Turns a raw category-list response into fiction entities. The repository parses the menu
 * sections, and the presenter's model converts them with the presenter's current fictionType and
 * the FICTION_LAND3 image type.
 */
package app.fiction.category.list

import com.tormetra.model.entity.FictionEntity
import com.tormetra.model.type.ImageViewType
import io.reactivex.functions.Function

class CategoryListSectionMapper(
  private val owner: FetchCategoryListAction
) : Function<String, List<FictionEntity>> {
  
  override fun apply(result: String): List<FictionEntity> {
    val presenter = owner.owner
    return presenter.run {
      model.toFictionEntities(
          fictionType,
          fictionRepo.parseMenuSectionList(result),
          ImageViewType.FICTION_LAND3,
          true
      )
    }
  }
}

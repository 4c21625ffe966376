/*
 * Turns a raw menu-list response into fiction entities, using args.fictionType and the
 * repository's section parser.
 */
package app.fiction.category.list

import com.tormetra.model.entity.FictionEntity
import com.tormetra.model.type.ImageViewType
import com.tormetra.model.type.MenuListType
import io.reactivex.functions.Function

class MenuSectionMapper(
  private val owner: FetchMenuListAction
) : Function<String, List<FictionEntity>> {

  override fun apply(result: String): List<FictionEntity> {
    val presenter = owner.owner
    // Rank lists use FICTION_RANK2 images. New, recommend and any other type use FICTION_LAND3.
    return presenter.model.toFictionEntities(
        presenter.args.fictionType,
        presenter.fictionRepo.parseMenuSectionList(result),
        if (owner.menuType == MenuListType.RANK) ImageViewType.FICTION_RANK2 else ImageViewType.FICTION_LAND3,
        true
    )
  }
}

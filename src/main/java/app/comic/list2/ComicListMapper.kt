/*
 * Turns a fetched HTML page into presenter list items by parsing it with the comic repository and
 * tagging the result with the menu key.
 */
package app.comic.list2

import com.tormetra.model.type.ImageViewType
import com.tormetra.model.type.MenuListType
import io.reactivex.functions.Function

internal class ComicListMapper(
        private val job: ComicListFetchJob
) : Function<String, List<Pair<String, Any>>> {

    override fun apply(html: String): List<Pair<String, Any>> {
        return job.presenter.run {
            val res = comicRepo.parseMenuSectionComicList(html)
            // Rank lists show RANK2 images, and all other menu types are shown as portrait.
            val imageViewType = if (job.menuType == MenuListType.RANK) ImageViewType.RANK2 else ImageViewType.PORTRAIT
            model.convertToItems(args.key, res, imageViewType, true)
        }
    }
}

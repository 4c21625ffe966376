/*
 * Runs second in the list load: parses the response into an animate list and has the presenter's
 * list mapper turn it into section entities. It passes the current sort type, the landscape list
 * image type and true.
 */
package app.animate.list

import app.animate.info.AnimateSectionEntity
import com.tormetra.model.type.ImageViewType
import io.reactivex.functions.Function

class SectionListMapper(
    private val loader: LoadAnimateListAction
) : Function<String, ArrayList<AnimateSectionEntity>> {
    override fun apply(responseBody: String): ArrayList<AnimateSectionEntity> {
        val presenter = loader.presenter

        val responseList = presenter.animateRepo.parseMenuSectionAnimateList(responseBody)

        return presenter.listMapper.toSectionList(
            presenter.sortType,
            responseList, ImageViewType.LANDSCAPE_LIST, true
        )
    }
}

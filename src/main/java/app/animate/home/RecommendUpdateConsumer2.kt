/*
 * Wraps the entities a SectionItemLoader produced into an action for its position and sends it to
 * the view. refresh picks a List over a Bean. Name, icon and contentSize come from animateSections
 * and sectionContents at that position, so both must already hold that index.
 */
package app.animate.home

import com.tormetra.model.entity.AnimateEntity

class RecommendUpdateConsumer2(
    private val task: SectionItemLoader
) : io.reactivex.functions.Consumer<java.util.ArrayList<AnimateEntity>> {
    override fun accept(it: java.util.ArrayList<AnimateEntity>) {
        task.presenter.view.updateRecommendItem(
            task.position,
            task.presenter.model.createSectionItem(
                position = task.position,
                name = task.presenter.model.animateSections[task.position].name,
                headerIcon = task.presenter.model.animateSections[task.position].icon,
                list = it,
                totalCount = task.presenter.model.sectionContents[task.position].contentSize,
                forRefresh = task.refresh
            )
        )
    }
}

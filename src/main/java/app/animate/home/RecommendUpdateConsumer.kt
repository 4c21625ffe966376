/*
 * Wraps the converted entities of one section into an action and hands it to the view at the
 * task's index. It reads the name, icon and contentSize at that index, so buildSectionContents
 * must already have filled sectionContents. Otherwise the lookup throws.
 */
package app.animate.home

import com.tormetra.model.entity.AnimateEntity

class RecommendUpdateConsumer(
    private val task: RecommendLoadTask
) : io.reactivex.functions.Consumer<java.util.ArrayList<AnimateEntity>> {
    override fun accept(it: java.util.ArrayList<AnimateEntity>) {
        task.owner.view.updateRecommendItem(
            task.index,
            task.owner.model.createSectionItem(
                position = task.index,
                name = task.owner.model.animateSections[task.index].name,
                headerIcon = task.owner.model.animateSections[task.index].icon,
                list = it,
                totalCount = task.owner.model.sectionContents[task.index].contentSize,
                forRefresh = task.refresh
            )
        )
    }
}

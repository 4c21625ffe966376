/*
 * Delivers a refreshed section's entities to the view at its position. The update is built by
 * createSection from the section's name and icon and its stored content size, and the refresh flag
 * chooses between a List and a Bean action.
 */
package app.fiction.home

import com.tormetra.model.entity.FictionEntity
import io.reactivex.functions.Consumer

class SectionContentConsumer(private val owner: SectionRefreshFunction) : Consumer<ArrayList<FictionEntity>> {
    override fun accept(list: ArrayList<FictionEntity>?) {
        owner.presenter.mView.apply {
            val position = owner.position
            val model = owner.presenter.model
            updateSectionContent(position, model.createSection(position, model.fictionSectionBeanList[position].name, model.fictionSectionBeanList[position].icon, list!!, model.contentList[position].contentSize, owner.refreshFlag))
        }
    }
}

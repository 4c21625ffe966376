/*
 * Handles a loaded page by passing its sections to the presenter and showing the header only when
 * totalCount is non-zero. It then shows that count and clears the loading flag. totalCount holds
 * the value PageInfoMapper parsed from this same response earlier in the stream.
 */
package app.animate.list

import app.animate.info.AnimateSectionEntity
import io.reactivex.functions.Consumer

class ListLoadConsumer(
    private val loader: LoadAnimateListAction
) : Consumer<ArrayList<AnimateSectionEntity>> {
    override fun accept(animateList: ArrayList<AnimateSectionEntity>) {
        val presenter = loader.presenter

        val viewOf = AnimateListPresenter::viewOf
        val updateSectionList = AnimateListPresenter::updateSectionList

        updateSectionList(presenter, animateList)
        viewOf(presenter).setHeaderViewVisibility(presenter.totalCount != 0)
        viewOf(presenter).setTotalItemCount(presenter.totalCount)

        presenter.loading = false
    }
}

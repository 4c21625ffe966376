/*
 * Stores the mapped entities in the view model and reports their count to the view as the total.
 */
package app.collect.history.list

import io.reactivex.functions.Consumer

class ComicListConsumer(val owner: ComicLoadJob) : Consumer<Any> {

    override fun accept(data: Any) {
        CollectViewModel.setList(owner.presenter, data as ArrayList<HistoryEntity>)
        owner.presenter.mView.setTotalItemCount(data.size)
    }

}

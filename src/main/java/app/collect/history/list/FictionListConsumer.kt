/*
 * Stores the fiction entities in the view model and reports their count to the view.
 */
package app.collect.history.list

import io.reactivex.functions.Consumer

class FictionListConsumer(val owner: FictionListLoadJob) : Consumer<Any> {

    override fun accept(data: Any) {
        FictionListViewModel.setList(owner.presenter, data as ArrayList<HistoryEntity>)
        owner.presenter.mView.setTotalItemCount(data.size)
    }

}

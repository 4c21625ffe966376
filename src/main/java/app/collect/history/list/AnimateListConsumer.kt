/*
 * Stores the loaded list in the view model, then marks remote animate history as fetched in
 * userManager.
 */
package app.collect.history.list

import io.reactivex.functions.Consumer

class AnimateListConsumer(val owner: AnimateLoadJob) : Consumer<Any> {

    override fun accept(data: Any) {
        AnimateListViewModel.setList(owner.presenter, data as ArrayList<HistoryEntity>)
        owner.presenter.userManager.isGotRemoteAnimateHistory = true
    }

}

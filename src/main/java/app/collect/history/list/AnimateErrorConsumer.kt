/*
 * On animate history load failure, stops the list's loading state; the error is dropped.
 */
package app.collect.history.list

import io.reactivex.functions.Consumer

class AnimateErrorConsumer(val owner: AnimateLoadJob) : Consumer<Any> {

    override fun accept(data: Any) {
        AnimateListViewModel.stopLoading(owner.presenter)
    }

}

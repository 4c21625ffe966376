/*
 * Fetches the first page of up to 500 animate history records over the ALL range, maps them to
 * entities, and returns the subscription's Disposable.
 */
package app.collect.history.list

import com.tormetra.model.type.RangeType

import app.util.ErrorHandler

/**
 * Description: load animate history list
 */
class AnimateLoadJob(val presenter: AnimateListViewModel) : () -> Any {

    override fun invoke(): Any {
        return presenter.collectRepo.getHistoryList("animat", RangeType.ALL.value, 500, 1)
            .map(AnimateHistoryMapper(this))
            .let { ErrorHandler.handle(it) }
            .subscribe(AnimateListConsumer(this), AnimateErrorConsumer(this))
    }
}

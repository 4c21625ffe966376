/*
 * Asks collectRepo to delete all "animat" history records; the result and any error are both
 * dropped, and the Disposable is returned.
 */
package app.collect.history.list

import app.util.ErrorHandler

/**
 * Description: delete animate history list
 */
class DeleteAllAnimateJob(val presenter: AnimateListViewModel) : () -> Any {

    override fun invoke(): Any {
        return presenter.collectRepo.deleteHistoryAll("animat")
            .let { ErrorHandler.handle(it) }
            .subscribe(BooleanIgnoreConsumer, DeleteAllErrorConsumer)
    }

}

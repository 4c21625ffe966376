/*
 * Follows the same pipeline as the comic load: wraps the given fiction beans in an Observable,
 * maps them to entities, applies the current-state load transformer and subscribes; errors are
 * dropped.
 */
package app.collect.history.list

import com.tormetra.model.bean.FictionBean

import io.reactivex.Observable

import app.util.ErrorHandler

/**
 * Description: load fiction history list
 */
class FictionListLoadJob(val presenter: FictionListViewModel, val data: List<FictionBean>) : () -> Any {

    override fun invoke(): Any {
        return Observable.just(data)
            .let { ErrorHandler.handle(it) }
            .map(ToFictionListMapper(this))
            .compose(presenter.loadTransformer(presenter.currentState))
            .subscribe(FictionListConsumer(this), FictionErrorConsumer)
    }

}

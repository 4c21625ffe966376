/*
 * Wraps the given comic list in an Observable, maps it to entities, applies the view model's load
 * transformer for its current state, and subscribes the list consumer; errors are dropped.
 */
package app.collect.history.list

import com.tormetra.model.bean.ComicBean

import io.reactivex.Observable

import app.util.ErrorHandler

/**
 * Description: load comic history list
 */
class ComicLoadJob(val presenter: CollectViewModel, val data: List<ComicBean>) : () -> Any {

    override fun invoke(): Any {
        return Observable.just(data)
            .let { ErrorHandler.handle(it) }
            .map(ComicHistoryMapper(this))
            .compose(presenter.loadTransformer(presenter.currentState))
            .subscribe(ComicListConsumer(this), ComicErrorConsumer)
    }
}

/*
 * Loads one recommended section when invoked and returns the subscription. An empty string only
 * starts the chain: SectionBeanMapper picks the section at index from the model,
 * SectionResponseMapper converts it to entities, and RecommendUpdateConsumer pushes the result to
 * the view. Errors go to the owner.
 */
package app.animate.home

import app.util.wrapErrors
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class RecommendLoadTask(
    val owner: AnimateHomePresenter,
    val index: Int,
    val refresh: Boolean
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        return Observable.just("")
            .map(SectionBeanMapper(this))
            .map(SectionResponseMapper(this))
            .wrapErrors()
            .subscribe(
                RecommendUpdateConsumer(this),
                ErrorLogConsumer(this)
            )
    }
}

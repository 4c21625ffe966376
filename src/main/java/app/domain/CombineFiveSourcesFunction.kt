/*
 * Zips five observables held by the presenter into one value through AllResultsCombiner, then
 * sends it to ShowLaunchConsumer and any error to ErrorReportConsumer.
 */
package app.domain

import app.util.ErrorHandler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class CombineFiveSourcesFunction(val owner: HomePresenter) : () -> Disposable {
    override fun invoke(): Disposable {
        // All five sources must be set before invoke, or a null one throws here.
        val s1 = owner.flagOne!!
        val s2 = owner.flagTwo!!
        val s3 = owner.flagThree!!
        val s4 = owner.flagFour!!
        val s5 = owner.flagFive!!
        val combiner = AllResultsCombiner(this)
        return ErrorHandler.applySchedulers(Observable.zip(s1, s2, s3, s4, s5, combiner)).subscribe(ShowLaunchConsumer(this), ErrorReportConsumer(this))
    }
}

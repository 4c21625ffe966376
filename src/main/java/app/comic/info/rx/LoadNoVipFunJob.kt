/*
 * Fetches the no-VIP function data and writes it to file through KeywordSearchFunction.
 * SearchTriggerConsumer then resets the fun map, and errors from any step reach
 * SearchErrorConsumer.
 */
package app.comic.info.rx

import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class LoadNoVipFunJob(
    val presenter: DomainViewModelImpl
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(presenter.appRepo.getNoVipFunData()
        .map(KeywordSearchFunction(this))).subscribe(
            SearchTriggerConsumer(this),
            SearchErrorConsumer(this)
        )
    }
}

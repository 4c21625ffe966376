/*
 * Fetches new advert data through the presenter's repository, maps it with SaveJsonFunction,
 * applies ErrorHandler's schedulers, and subscribes with flag, error and completion handlers,
 * returning the Disposable as a job.
 */
package app.domain

import app.util.ErrorHandler

class AdvertFetchTask(val owner: HomePresenter) : () -> io.reactivex.disposables.Disposable {
    override fun invoke(): io.reactivex.disposables.Disposable {
        return ErrorHandler.applySchedulers(owner.appRepository.getNewAdvertData().map(SaveJsonFunction(this)))
            .doFinally(CompleteRunnable(this))
            .subscribe(
                FlagConsumer(this),
                ErrorConsumer(this)
            )
    }
}

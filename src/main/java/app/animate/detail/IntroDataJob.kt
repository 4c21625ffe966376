/*
 * Job that loads intro data for one animate ID on the shared schedulers, maps it through
 * IntroDataMapper, and hands results to the content and toast consumers.
 */
package app.animate.detail

import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class IntroDataJob(val viewModel: AnimatePresenter, val animateId: Int) : () -> Disposable {
    /**
     * Each invocation starts a new request and returns its Disposable.
     */
    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(viewModel.animateRepo.getIntroData(animateId)
                .map(IntroDataMapper(this)))
                .subscribe(ContentLoadConsumer(this), ErrorToastConsumerS(this))
    }
}

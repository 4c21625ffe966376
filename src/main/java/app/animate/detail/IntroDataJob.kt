package app.animate.detail

import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class IntroDataJob(val presenter: AnimatePresenter, val animateId: Int) : () -> Disposable {
    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(presenter.animateRepo.getIntroData(animateId)
                .map(IntroDataMapper(this)))
                .subscribe(ContentLoadConsumer(this), ErrorToastConsumerS(this))
    }
}

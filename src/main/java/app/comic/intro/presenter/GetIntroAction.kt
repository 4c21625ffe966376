/*
 * Job that fetches the intro response for one comic with the API chain and host constants, lets
 * IntroResponseMapper store it in the presenter, and then either updates the screen or reports the
 * failure.
 */
package app.comic.intro.presenter

import app.util.ErrorHandler
import app.network.config.ApiConstants
import io.reactivex.disposables.Disposable

class GetIntroAction(val presenter: ComicDetailViewModel, private val comicId: Int) : () -> Disposable {

    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(
            presenter.comicRepo.getIntro(comicId, ApiConstants.comicChain, ApiConstants.comicHost)
                .map(IntroResponseMapper(this))
        ).subscribe(IntroLoadedConsumer(this), IntroLoadErrorConsumer(this))
    }
}

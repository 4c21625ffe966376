/*
 * Loads the fiction home by fetching the home section, passing it through BannerAdMapper for
 * indices 0 and 1, and checking the response. It parses the result with FictionSectionMapper, runs
 * FictionListMapper for indices 0 and 1, and then delivers the list to FictionHomeSectionsConsumer
 * or any error to HomeLoadErrorConsumer.
 */
package app.fiction.home

import app.util.ErrorHandler
import app.util.responseCheck
import io.reactivex.disposables.Disposable

class FictionHomeLoadFunction(val presenter: FictionHomePresenter) : () -> Disposable {
    override operator fun invoke(): Disposable {
        val homeSection = presenter.fictionRepo.getFictionHomeSection(null)
                .map(BannerAdMapper(0, this))
                .map(BannerAdMapper(1, this))
        val sections = homeSection.responseCheck()
                .map(FictionSectionMapper(this))
                .map(FictionListMapper(0, this))
                .map(FictionListMapper(1, this))
        return ErrorHandler.applySchedulers(sections)
                .subscribe(FictionHomeSectionsConsumer(this), HomeLoadErrorConsumer(this))
    }
}

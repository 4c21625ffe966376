/*
 * On a series load failure, marks the view model as loaded and hides both loading indicators, then
 * reports the error.
 */
package app.comic.intro.presenter

import app.util.errorHandle
import io.reactivex.functions.Consumer

internal class SeriesErrorConsumer(private val loader: SeriesLoader) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        with(loader.viewModel) {
            // The loaded flag is set even on failure, just as on the success path.
            loaded = true
            view.onHideLoading()
            view.showRefreshLoading(false)
        }
        loader.viewModel.errorHandle(t)
    }
}

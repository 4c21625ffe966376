/*
 * Runs after the series response has been parsed. It updates the read button label and the series
 * list from the view model, hides both loading indicators and marks the view model as loaded.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

internal class SeriesLoadConsumer(private val loader: SeriesLoader) : Consumer<Unit> {
    override fun accept(t: Unit) {
        with(loader.viewModel) {
            view.initReadButton(readButtonText())
            view.updateSeriesList(seriesModel.seriesList)
            view.onHideLoading()
            loaded = true
            view.showRefreshLoading(false)
        }
    }
}

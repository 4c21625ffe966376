/*
 * Parses the raw series response string into a list, stores it on the view model, then calls
 * onSeriesParsed. It emits Unit.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Function

internal class SeriesParseFunction(private val loader: SeriesLoader) : Function<String, Unit> {
    override fun apply(t: String) {
        with(loader.viewModel) {
            setSeriesList(comicRepo.parseComicSeriesList(t))
            onSeriesParsed()
        }
    }
}

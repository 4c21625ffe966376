/*
 * Requests the series for the current comic id and parses the response in SeriesParseFunction.
 * Success then goes to SeriesLoadConsumer and failure to SeriesErrorConsumer, and invoke returns
 * the subscription.
 */
package app.comic.intro.presenter

import app.util.applySchedulers
import app.network.config.ApiConstants

internal class SeriesLoader(val viewModel: ComicDetailViewModel) : () -> Any {
    override fun invoke() = viewModel.comicRepo
            .getSeries(viewModel.args.comicBean.comicId, ApiConstants.comicChain, ApiConstants.comicHost)
            .map(SeriesParseFunction(this))
            .applySchedulers()
            .subscribe(SeriesLoadConsumer(this), SeriesErrorConsumer(this))
}

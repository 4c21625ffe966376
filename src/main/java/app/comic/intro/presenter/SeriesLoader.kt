package app.comic.intro.presenter

import app.util.applySchedulers
import com.tormetra.network.api.config.ApiConstants

internal class SeriesLoader(val viewModel: ComicDetailViewModel) : () -> Any {
    /**
     * Requests only the default page and page size. Parsing runs in map, before the consumer
     * updates the view.
     */
    override fun invoke() = viewModel.comicRepo
            .getSeries(viewModel.args.comicBean.comicId, ApiConstants.defaultPage, ApiConstants.defaultPageSize)
            .map(SeriesParseFunction(this))
            .applySchedulers()
            .subscribe(SeriesLoadConsumer(this), SeriesErrorConsumer(this))
}

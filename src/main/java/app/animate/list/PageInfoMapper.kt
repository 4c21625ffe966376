/*
 * Runs first in the list load: records the total item count, moves the presenter's page index on
 * using the parsed last page, and returns the response unchanged.
 */
package app.animate.list

import io.reactivex.functions.Function

class PageInfoMapper(
    private val loader: LoadAnimateListAction
) : Function<String, String> {
    override fun apply(responseBody: String): String {
        val presenter = loader.presenter

        presenter.totalCount = presenter.animateRepo.parseAnimateTotalCount(responseBody)
        val lastPageIndex = presenter.animateRepo.parseAnimateLastPage(responseBody)

        // -1 marks that the last page has been loaded
        presenter.pageIndex = if (presenter.pageIndex < lastPageIndex) {
            presenter.pageIndex.inc()
        } else -1

        return responseBody
    }
}

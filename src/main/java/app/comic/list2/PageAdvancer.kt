/*
 * Advances the page index after a page arrives; for example, with last page 5, index 2 becomes 3
 * and index 5 becomes -1.
 */
package app.comic.list2

import io.reactivex.functions.Function

internal class PageAdvancer(
        private val job: ComicListFetchJob
) : Function<String, String> {

    override fun apply(html: String): String {
        return job.presenter.run {
            val lastPage = comicRepo.parseComicLastPage(html)
            // -1 marks that the last page has been reached
            if (pageIndex < lastPage) pageIndex++ else pageIndex = -1
            html
        }
    }
}

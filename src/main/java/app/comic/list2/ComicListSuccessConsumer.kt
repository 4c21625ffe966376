/*
 * Hands each mapped list of comic items from a fetch to the presenter as its recycler data.
 */
package app.comic.list2

import app.comic.list2.ComicListPresenter.Companion.appendComics
import io.reactivex.functions.Consumer

class ComicListSuccessConsumer(
        private val job: ComicListFetchJob
) : Consumer<List<Pair<String, Any>>> {

    override fun accept(beans: List<Pair<String, Any>>) {
        job.presenter.appendComics(beans)
    }
}

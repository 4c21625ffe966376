package app.search

import c.j.a.c.b.n.a
import io.reactivex.functions.Consumer

class SearchErrorConsumer<T>(private val presenter: SearchPresenterImpl) : Consumer<Any> {

    /**
     * The cast fails for non-Throwable values before the presenter's a runs.
     */
    override fun accept(t: Any) {
        presenter.let {
            t as Throwable
            it.a(t)
        }
    }

}

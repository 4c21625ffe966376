/*
 * An RxJava error consumer that hands each received error to the search presenter's shared
 * handleError extension.
 */
package app.search

import app.util.handleError
import io.reactivex.functions.Consumer

class SearchErrorConsumer<T>(private val presenter: SearchPresenterImpl) : Consumer<Any> {

    override fun accept(t: Any) {
        presenter.let {
            // The cast assumes the emitted value is a Throwable, as an error callback receives.
            t as Throwable
            it.handleError(t)
        }
    }

}

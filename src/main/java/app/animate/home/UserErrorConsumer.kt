/*
 * Forwards errors from a SectionItemLoader stream to its presenter's handleError.
 */
package app.animate.home

import app.util.handleError
import io.reactivex.functions.Consumer

class UserErrorConsumer(
    private val task: SectionItemLoader
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        task.presenter.handleError(it)
    }
}

/*
 * Passes any error from the share-update request to the presenter's handleError extension.
 */
package app.animate.home

import io.reactivex.functions.Consumer
import app.util.handleError

class ShareUpdateErrorConsumer(private val parent: ShareUpdateJob) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        parent.presenter.handleError(throwable)
    }
}

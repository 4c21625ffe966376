/*
 * Routes errors from a RecommendLoadTask stream to its owning presenter's handleError.
 */
package app.animate.home

import app.util.handleError

class ErrorLogConsumer(
    private val task: RecommendLoadTask
) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        task.owner.handleError(throwable)
    }
}

/*
 * Handles a failed list load by hiding the list header and then passing the throwable to the
 * presenter's handler with false.
 */
package app.animate.list

import io.reactivex.functions.Consumer

class ListErrorConsumer(
        private val loader: LoadAnimateListAction
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        with(loader.presenter) {
            viewOf().setHeaderViewVisibility(false)
            handlerThrowable(throwable, false)
        }
    }
}

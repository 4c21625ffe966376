package app.fiction.home

import app.util.ErrorHandler
import io.reactivex.functions.Consumer

class SectionLoadErrorConsumer(private val owner: SectionRefreshFunction) : Consumer<Throwable> {
    /**
     * Unlike the home load error, this leaves loading indicators and isRefreshDone untouched.
     */
    override fun accept(e: Throwable?) {
        owner.presenter.apply {
            // Mask 2 leaves the boolean argument at its default value
            ErrorHandler.handleError(this, e!!)
        }
    }
}

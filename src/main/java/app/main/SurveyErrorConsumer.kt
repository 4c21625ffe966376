/*
 * Error end of a SurveyRequest: it passes the failure and the request's comicPager to
 * ErrorHandler.
 */
package app.main


import app.util.ErrorHandler
import io.reactivex.functions.Consumer

class SurveyErrorConsumer(
        private val owner: SurveyRequest) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ErrorHandler.handleError(owner.comicPager, t)
    }
}

package app.comic.intro.presenter

import app.util.ErrorHandler
import io.reactivex.functions.Consumer

class IntroLoadErrorConsumer(private val action: GetIntroAction) : Consumer<Any> {

    override fun accept(error: Any) {
        // error report with the flag left at its default value
        ErrorHandler.handleError(action.presenter, error as Throwable)
        // Hides loading after reporting, so a failed intro load never leaves the spinner up.
        action.presenter.mView.onHideLoading()
    }
}

package app.comic.intro.presenter

import io.reactivex.functions.Consumer

class IntroLoadErrorConsumer(private val action: GetIntroAction) : Consumer<Any> {

    override fun accept(error: Any) {
        // error report with the flag left at its default value
        c.j.a.c.b.n.e.a(action.presenter, error as Throwable, false, 2, null)
        // Hides loading after reporting, so a failed intro load never leaves the spinner up.
        action.presenter.mView.onHideLoading()
    }
}

/*
 * An Action that marks the presenter's countdown as finished when run.
 */
package app.domain

class MarkCountDownFinished(val owner: RefreshCaptureHolder) : io.reactivex.functions.Action {
    override fun run() {
        owner.presenter.state.countDownFinished = true
    }
}

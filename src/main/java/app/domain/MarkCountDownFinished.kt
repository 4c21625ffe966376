package app.domain

class MarkCountDownFinished(val owner: RefreshCaptureHolder) : n0.b.p.a {
    /**
     * This is one-way: it sets countDownFinished, and nothing here clears it.
     */
    override fun run() {
        owner.presenter.state.countDownFinished = true
    }
}

package app.comic.intro.presenter

import io.reactivex.functions.Consumer

/**
 * Any emission triggers a presenter refresh. The payload is ignored.
 */
internal class PresenterRefreshConsumer(private val holder: LoadCaptureHolder) : Consumer<Any> {
    override fun accept(it: Any) {
        holder.outer.mPresenter.onRefresh()
    }
}

/*
 * Runs on subscription when loading display is enabled. It shows the full loading view for an
 * initial load or the refresh indicator for a refresh, and shows neither for load-more.
 */
package app.base

class LoadingConsumer<T>(private val loader: LoadTransformer<*, *>) : io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {

    override fun accept(t: io.reactivex.disposables.Disposable) {
        if (loader.showLoading) {
            val loadType = loader.loadType
            val presenter = loader.presenter

            if (loadType == presenter.STATE_INIT) {
                presenter.mRvView.showLoadingView()
            } else if (loadType == presenter.STATE_REFRESH) {
                presenter.mRvView.showRefreshLoading()
            }
        }
    }
}

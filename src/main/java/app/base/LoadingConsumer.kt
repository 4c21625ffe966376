package app.base

/**
 * Shows the full-page loader for an initial load or the refresh spinner for a refresh. Load-more,
 * or showLoading false, shows nothing.
 */
class LoadingConsumer<T>(private val loader: LoadTransformer<*, *>) : n0.b.p.c_2<n0.b.n.b> {

    override fun accept(t: n0.b.n.b) {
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

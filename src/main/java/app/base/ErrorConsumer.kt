package app.base

/**
 * Any error shows the error view, whatever the load type.
 */
class ErrorConsumer<T>(private val loader: LoadTransformer<*, *>) : n0.b.p.c_2<Throwable> {

    override fun accept(t: Throwable) {
        loader.presenter.mRvView.showErrorView()
    }
}

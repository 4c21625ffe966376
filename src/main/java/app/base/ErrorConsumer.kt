/*
 * On any stream error, switches the bound list view to its error view.
 */
package app.base

class ErrorConsumer<T>(private val loader: LoadTransformer<*, *>) : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(t: Throwable) {
        loader.presenter.mRvView.showErrorView()
    }
}

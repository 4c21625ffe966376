/*
 * RxJava error consumer for the no-VIP data load; it passes every error to errorHandle on the
 * loader's view model.
 */
package app.comic.intro.presenter

import app.util.errorHandle
import io.reactivex.functions.Consumer

internal class ErrorLogConsumer(private val loader: NoVipFunLoader) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        loader.viewModel.errorHandle(throwable)
    }
}

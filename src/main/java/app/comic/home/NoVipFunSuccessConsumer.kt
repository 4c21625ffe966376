/*
 * Once the data is saved, has the app model load the function data.
 */
package app.comic.home

import io.reactivex.functions.Consumer

class NoVipFunSuccessConsumer(val presenter: NoVipFunLoadAction) : Consumer<Unit> {

    override fun accept(unit: Unit?) {
        presenter.presenter.appModel.loadFunctionData()
    }
}

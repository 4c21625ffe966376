/*
 * Success end of LoadNoVipFunction: once the string is saved, it calls resetFunMap on the pager's
 * appModel.
 */
package app.main

import io.reactivex.functions.Consumer

class NoVipFunSuccessConsumer(
        private val loader: LoadNoVipFunction) : Consumer<Any?> {
    override fun accept(t: Any?) {
        loader.owner.appModel.resetFunMap()
    }
}

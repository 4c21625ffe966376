/*
 * Calls resetFunMap on the app of the task's presenter for every value it receives.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal class AdvertDisplayConsumer(private val presenter: FetchVipFunTask) : Consumer<Unit> {
    override fun accept(t: Unit?) {
        presenter.presenter.app.resetFunMap()
    }
}

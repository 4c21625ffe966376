/*
 * Mapper that writes each incoming string with saveFunctionData to the app's vipFunFilePath and
 * emits Unit.
 */
package app.info.login

import io.reactivex.functions.Function

internal class AdvertStringSaver(private val presenter: FetchVipFunTask) : Function<String, Unit> {
    override fun apply(s: String) {
        presenter.presenter.app.saveFunctionData(s, presenter.presenter.app.vipFunFilePath)
    }
}

/*
 * Map step of LoadNoVipFunction: it writes the fetched function string to appModel's
 * vipFunFilePath through saveFunctionData.
 */
package app.main

import io.reactivex.functions.Function

class NoVipFunMapper(
        private val loader: LoadNoVipFunction) : Function<String, Unit> {
    override fun apply(funStr: String) {
        with(loader.owner) {
            appModel.saveFunctionData(funStr, appModel.vipFunFilePath)
        }
    }
}

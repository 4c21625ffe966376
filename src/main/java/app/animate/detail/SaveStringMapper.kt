/*
 * Map step that saves the emitted string to the app model's VIP function file path and emits Unit.
 */
package app.animate.detail

import io.reactivex.functions.Function

class SaveStringMapper(private val owner: VipFunDataJob) : Function<String, Unit> {
    override fun apply(s: String) {
        owner.presenter.appModel.saveFunctionData(s, owner.presenter.appModel.vipFunFilePath)
    }
}

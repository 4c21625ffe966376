/*
 * Map step that ignores its Unit input and resets the app model's function map.
 */
package app.animate.detail

import io.reactivex.functions.Function

class ResetFunMapMapper(private val owner: VipFunDataJob) : Function<Unit, Unit> {
    override fun apply(s: Unit) {
        owner.presenter.appModel.resetFunMap()
    }
}

/*
 * After a successful save, clears the appModel's fun map through resetFunMap.
 */
package app.animate.home

class VipFunSuccessConsumer(
    private val presenter: VipFunLoadTask
) : io.reactivex.functions.Consumer<Unit> {
    override fun accept(unit: Unit) {
        presenter.presenter.appModel.resetFunMap()
    }
}

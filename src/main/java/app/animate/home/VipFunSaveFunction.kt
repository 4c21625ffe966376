/*
 * Writes the received string to the appModel's vipFunFilePath through saveFunctionData, then emits
 * Unit.
 */
package app.animate.home

class VipFunSaveFunction(
    private val presenter: VipFunLoadTask
) : io.reactivex.functions.Function<String, Unit> {
    override fun apply(sheetUrl: String) {
        presenter.presenter.appModel.apply {
            saveFunctionData(sheetUrl, vipFunFilePath)
        }
    }
}

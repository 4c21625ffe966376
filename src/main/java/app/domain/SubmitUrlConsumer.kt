/*
 * Saves each received string through the presenter's app model to its VIP function dialog file
 * path.
 */
package app.domain

class SubmitUrlConsumer(val owner: NoVipDialogLoader) : io.reactivex.functions.Consumer<String> {
    override fun accept(t: String) {
        owner.presenter.appModel.saveFunctionData(
            t,
            owner.presenter.appModel.vipFunDialogFilePath
        )
    }
}

package app.domain

class SubmitUrlConsumer(val owner: NoVipDialogLoader) : n0.b.p.c_2<String> {
    override fun accept(t: String) {
        // Writes the received string to the VIP function dialog file path.
        owner.presenter.appModel.saveFunctionData(
            t,
            owner.presenter.appModel.vipFunDialogFilePath
        )
    }
}

package app.animate.detail

import n0.b.p.e

class SaveStringMapper(private val owner: VipFunDataJob) : e<String, Unit> {
    override fun apply(s: String) {
        owner.presenter.appModel.saveFunctionData(s, owner.presenter.appModel.vipFunFilePath)
    }
}

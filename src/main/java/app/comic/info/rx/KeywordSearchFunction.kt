package app.comic.info.rx

import n0.b.p.e

// NoVipFun

class KeywordSearchFunction(
    private val job: LoadNoVipFunJob
) : e<String,Unit> {
    override fun apply(it: String) {
        // Each emitted string is written whole to vipFunFilePath; the step yields Unit.
        job.presenter.appModel.writeFile(it, job.presenter.appModel.vipFunFilePath)
    }
}

/*
 * Map step that writes the fetched string to the app model's vipFunFilePath and emits Unit
 * downstream.
 */
package app.comic.info.rx

import io.reactivex.functions.Function

// NoVipFun

class KeywordSearchFunction(
    private val job: LoadNoVipFunJob
) : Function<String,Unit> {
    override fun apply(it: String) {
        job.presenter.appModel.writeFile(it, job.presenter.appModel.vipFunFilePath)
    }
}

/*
 * Saves the fetched string to vipFunFilePath and yields Unit, so reloading runs only after saving.
 */
package app.comic.home

import io.reactivex.functions.Function

class NoVipFunMapper(val presenter: NoVipFunLoadAction) : Function<String, Unit> {

    override fun apply(s: String) {
        presenter.presenter.appModel.run {
            saveFunctionData(s, vipFunFilePath)
        }
    }
}

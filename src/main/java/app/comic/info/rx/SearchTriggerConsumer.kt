/*
 * Resets the app model's fun map once the fetched data has been written to file.
 */
package app.comic.info.rx

import io.reactivex.functions.Consumer

class SearchTriggerConsumer(
    private val job: LoadNoVipFunJob
) : Consumer<Any> {
    override fun accept(t: Any) {
        job.presenter.appModel.resetFunMap()
    }
}

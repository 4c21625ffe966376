/*
 * Each trigger emission, whatever its value, queues a new fetch job for the arguments' menu type.
 */
package app.comic.list2

import io.reactivex.functions.Consumer

internal class ComicListTrigger(
        private val job: ComicListPresenter
) : Consumer<Boolean> {

    override fun accept(trigger: Boolean) {
        val menuType = job.args.menuType
        job.addJob(ComicListFetchJob(job, menuType))
    }
}

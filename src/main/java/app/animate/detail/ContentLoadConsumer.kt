/*
 * Runs once intro data is mapped: it loads the animate, notifies the view model, fills the intro,
 * episode and content views, then unblocks the list.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

class ContentLoadConsumer(private val job: IntroDataJob): Consumer<Any> {

    override fun accept(t: Any) {
        job.viewModel.animateLoader.load(job.viewModel.data.animate())
        job.viewModel.onIntroDataLoaded()
        job.viewModel.view().initIntroData(job.viewModel.data.animate())
        job.viewModel.view().initEpisodeDataList()
        job.viewModel.view().initContentDataList()
        // Unblocking comes last, so the list takes input only after every view is filled.
        job.viewModel.view().setBlockListView(false)
    }

}

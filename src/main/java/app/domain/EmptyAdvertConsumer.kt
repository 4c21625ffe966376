/*
 * Handles a Boolean result. True shows the presenter's empty state and sets the build source.
 * False marks data as loaded, updates the view, resets flags, loads adverts, queues three loader
 * jobs, then reports that adverts have started.
 */
package app.domain

class EmptyAdvertConsumer(val owner: RefreshCaptureHolder) : io.reactivex.functions.Consumer<Boolean> {
    override fun accept(t: Boolean) {
        if (t) {
            owner.presenter.showEmptyState()
            HomePresenter.viewFor(owner.presenter).setBuildFrom()
        } else {
            with(owner.presenter) {
                state.dataLoaded = true
                view.setGetAppDataScreenView()
                resetFlags()
                loadAdverts()
                addJob(AdvertFetchTask(this))
                addJob(NoVipFunLoader(this))
                addJob(NoVipDialogLoader(this))
            }
            owner.presenter.onAdvertsStarted()
        }
    }
}

/*
 * On a true event, when userManager.hasMobile() holds and remote comic history was not yet
 * fetched, queues the remote fetch; otherwise it reloads history. A false event is ignored.
 */
package app.collect.history.list

import io.reactivex.functions.Consumer

class HistoryRefreshConsumer(val presenter: RefreshHolder) : Consumer<Any> {

    override fun accept(data: Any) {
        if (data as Boolean) {
            if (presenter.viewModel.userManager.hasMobile() && !presenter.viewModel.userManager.isGotRemoteComicHistory) {
                presenter.viewModel.addJob(FetchComicHistoryJob(presenter.viewModel))

            } else {
                presenter.viewModel.reloadHistory()
            }
        }
    }

}

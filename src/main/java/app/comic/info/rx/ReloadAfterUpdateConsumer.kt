/*
 * After the update succeeds, launches the no-VIP data job and then the member-info job on the
 * repo, so both are disposed with its view.
 */
package app.comic.info.rx

import io.reactivex.functions.Consumer

class ReloadAfterUpdateConsumer(
    private val presenter: ShareUpdateTask
) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.repo.launch(LoadNoVipFunJob(presenter.repo))
        presenter.repo.launch(LoadMemberInfoJob(presenter.repo))
    }
}

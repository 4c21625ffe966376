/*
 * When the share update succeeds, dismisses loading and adds a LoadHomeSectionsJob built with the
 * presenter.
 */
package app.comic.home

import io.reactivex.functions.Consumer

class ShareUpdateSuccessConsumer(val presenter: ShareUpdateAction) : Consumer<String> {

    override fun accept(t: String?) {
        presenter.presenter.apply {
            dismissLoading()
            addJob(LoadHomeSectionsJob(this))
        }
    }
}

/*
 * On share update success, shows loading and queues a LoadUserInfoAction job on the same
 * presenter.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

class ShareUpdateSuccessConsumer(private val action: ShareUpdateAction) : Consumer<String> {

    override fun accept(parameter: String) {
        action.presenter.apply {
            showLoading()
            addJob(LoadUserInfoAction(this))
        }
    }
}

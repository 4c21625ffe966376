/*
 * On success, notifies the presenter first, then queues a UserInfoLoader to reload member info.
 */
package app.animate.home

import io.reactivex.functions.Consumer

class ShareUpdateSuccessConsumer(private val parent: ShareUpdateJob) : Consumer<String> {
    override fun accept(t: String) {
        parent.presenter.onShareUpdateSuccess()
        parent.presenter.addJob(UserInfoLoader(parent.presenter))
    }
}

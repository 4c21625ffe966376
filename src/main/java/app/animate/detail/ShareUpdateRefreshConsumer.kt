/*
 * On success, it notifies the view model and queues a MemberInfoLoadAction, which reloads the
 * member and then shows the share dialog.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

class ShareUpdateRefreshConsumer(private val action: ShareUpdateAction): Consumer<Any> {

    override fun accept(t: Any) {
        action.viewModel.onShareUpdated()
        action.viewModel.addJob(
            MemberInfoLoadAction(action.viewModel)
        )
    }

}

/*
 * Sends the share-update request; success goes to ShareUpdateRefreshConsumer and failure to
 * ShareUpdateErrorConsumer.
 */
package app.animate.detail

import app.util.applySchedulers

class ShareUpdateAction(val viewModel: StreamViewModel): () -> Any {

    override fun invoke() =
        viewModel.memberRepo
            .shareUpdate()
            .applySchedulers()
            .subscribe(ShareUpdateRefreshConsumer(this), ShareUpdateErrorConsumer(this))

}

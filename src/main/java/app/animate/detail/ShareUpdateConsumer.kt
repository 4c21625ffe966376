/*
 * After member info reloads, it shows the share-success dialog with the configured wording, and
 * refreshes the top VIP button only when lockStamp is 2.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

class ShareUpdateConsumer(private val owner: MemberInfoLoadAction): Consumer<Any> {

    override fun accept(t: Any) {
        owner.viewModel.view().showShareUpdateDialog(
            owner.viewModel.appConfig.config.share.success_wording_ct
        )
        if (owner.viewModel.userManager.member.lockStamp == 2) {
            owner.viewModel.view().updateTopVipButton()
        }
    }

}

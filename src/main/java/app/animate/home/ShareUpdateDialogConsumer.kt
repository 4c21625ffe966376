/*
 * After the member is saved, shows the share-update dialog with the share's success_wording_ct
 * text.
 */
package app.animate.home

import io.reactivex.functions.Consumer

class ShareUpdateDialogConsumer(private val parent: UserInfoLoader) : Consumer<Unit> {
    override fun accept(t: Unit) {
        parent.presenter.view.showShareUpdateDialog(parent.presenter.memberModel.memberBean.share.success_wording_ct)
    }
}

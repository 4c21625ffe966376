/*
 * Success end of LoadUserInfo: it shows the share-update dialog with the success wording from
 * appModel's app info share data.
 */
package app.main

import io.reactivex.functions.Consumer

class ShareUpdateConsumer(
        private val owner: LoadUserInfo) : Consumer<Any?> {
    override fun accept(t: Any?) {
        with(owner.owner) {
            mView.showShareUpdateDialog(
                    appModel.responseAppInfo.share.success_wording_ct
            )
        }
    }
}

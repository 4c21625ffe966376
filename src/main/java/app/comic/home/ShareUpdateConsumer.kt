/*
 * Once member info is stored, this shows the share update dialog with the app config's success
 * wording.
 */
package app.comic.home

import io.reactivex.functions.Consumer

class ShareUpdateConsumer(private val loader: MemberInfoLoader) : Consumer<Unit> {
    override fun accept(result: Unit) {
        loader.presenter.mView.showShareUpdateDialog(loader.presenter.appModel.appConfig.share.success_wording_ct)
    }
}

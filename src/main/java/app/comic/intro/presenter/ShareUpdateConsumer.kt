/*
 * After the member bean is stored, queues a series reload, shows the configured share success
 * text, then hides loading.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

class ShareUpdateConsumer(that: LoadUserInfoAction) : Consumer<Unit> {

    private val that = that

    override fun accept(it: Unit) {
        that.presenter.apply {
            addJob(SeriesLoader(this))
            mView.showShareUpdateDialog(configModel.config.share.success_wording_ct)
            mView.onHideLoading()
        }
    }
}

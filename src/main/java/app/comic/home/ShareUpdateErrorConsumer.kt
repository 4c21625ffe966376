/*
 * Chooses the dialog for a failed share update. A 401 ApiException carries JSON in its message. A
 * lock of 2 opens the share-update dialog with the configured success wording, and any other lock
 * opens the generic share error dialog. Every other error, including a null throwable, opens that
 * generic dialog.
 */
package app.comic.home

import app.api.error.ApiException
import app.network.JsonUtils
import com.tormetra.R
import io.reactivex.functions.Consumer

class ShareUpdateErrorConsumer(val presenter: ShareUpdateAction) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        t.let { throwable ->
            if (throwable is ApiException &&
                    throwable.code == 401) {
                throwable.message?.let {
                    JsonUtils.toJsonObject(it).let { json ->
                        if (json.has("lock")) {
                            // lock is read as an int. For example, 2 shows showShareUpdateDialog
                            // and 1 falls through to the generic dialog.
                            when (json.get("lock").asInt) {
                                2 -> presenter.presenter.view.showShareUpdateDialog(
                                        presenter.presenter.appModel.appConfig.share.success_wording_ct)
                                else -> presenter.presenter.view.showDialog(
                                        presenter.presenter.context.getString(
                                                R.string.api_default_error_title),
                                        presenter.presenter.context.getString(R.string.api_share_error_msg),
                                        presenter.presenter.context.getString(2131689783),
                                        { _, _ -> })
                            }
                        }
                    }
                }
            } else {
                presenter.presenter.view.showDialog(
                        presenter.presenter.context.getString(R.string.api_default_error_title),
                        presenter.presenter.context.getString(R.string.api_share_error_msg),
                        presenter.presenter.context.getString(2131689783),
                        { _, _ -> })
            }
        }
    }
}

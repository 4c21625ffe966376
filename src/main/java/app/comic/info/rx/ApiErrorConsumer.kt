/*
 * Turns an error from the share-update request into a dialog on the repo's view. A 401
 * ApiException has its message read as JSON. A lock value of 2 opens the share-update dialog with
 * the configured success wording, and any other lock value shows a dialog with the CANCEL_ONLY
 * listener. Every other error, including ApiExceptions with other codes, shows the same three
 * strings with CANCEL_ONLY_ALT.
 */
package app.comic.info.rx

import app.api.error.ApiException
import app.network.JsonUtils
import io.reactivex.functions.Consumer

class ApiErrorConsumer(
    private val presenter: ShareUpdateTask
) : Consumer<Any> {
    override fun accept(t: Any) {
        val repo = presenter.repo
        (t as Throwable).let { throwable ->
            when {
                // A 401 with a null message, or whose JSON has no lock key, shows no dialog at
                // all.
                throwable is ApiException && throwable.code == 401 -> {
                    throwable.message?.let { content ->
                        JsonUtils.toJsonObject(content).let { jsonObject ->
                            if (jsonObject.has("lock")) {
                                when (jsonObject.get("lock").asInt) {
                                    2 -> repo.baseView.showShareUpdateDialog(
                                        repo.appModel.responseAppInfo.getShare().getSuccess_wording_ct()
                                    )
                                    else -> repo.baseView.showDialog(
                                        repo.context.getString(2131689533),
                                        repo.context.getString(2131689535),
                                        repo.context.getString(2131689783),
                                        DialogOnClickListener.CANCEL_ONLY
                                    )
                                }
                            }
                        }
                    }
                }
                else -> repo.baseView.showDialog(
                    repo.context.getString(2131689533),
                    repo.context.getString(2131689535),
                    repo.context.getString(2131689783),
                    DialogOnClickListener.CANCEL_ONLY_ALT
                )
            }
        }
    }
}

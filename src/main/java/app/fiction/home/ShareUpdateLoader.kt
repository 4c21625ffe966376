/*
 * Reports a share update. On success it reloads the home data and queues a job that refreshes the
 * member's user info and then shows the share success dialog. On failure, a 401 ApiException whose
 * JSON message has lock 2 still shows the success dialog. Other lock values show an error dialog
 * with the FIRST cancel option, and any other failure shows it with SECOND.
 */
package app.fiction.home

import app.api.error.ApiException
import app.network.JsonUtils
import com.tormetra.R
import io.reactivex.disposables.Disposable
import app.util.handle
import app.util.wrap

internal class ShareUpdateLoader(private val owner: HomePresenter) : () -> Disposable {
  
  override fun invoke(): Disposable {
    return owner.memberRepo
        .shareUpdate()
        .wrap()
        .subscribe({
          owner.loadHomeData()
          // The user info refresh starts only after the share update succeeds, and is registered
          // through addJob.
          owner.addJob {
            owner.memberRepo.getUserInfo()
                .map { owner.memberModel.mapUserInfo(it) }
                .map { owner.memberModel.memberBean = it }
                .wrap()
                .subscribe({
                  owner
                      .getView()
                      .showShareUpdateDialog(owner.appModel.responseAppInfo.share.success_wording_ct)
                }, { owner.handle(it) })
          }
        }, {
          if (it is ApiException && it.code == 401) {
            it.message?.let(JsonUtils::toJsonObject)?.let {
              // Without a lock key, a 401 shows no dialog.
              if (it.has("lock")) {
                when (it.get("lock").asInt) {
                  2 -> owner.getView().showShareUpdateDialog(owner.appModel.responseAppInfo.share.success_wording_ct)
                  else -> owner.getView().showDialog(
                      owner.context.getString(R.string.api_default_error_title),
                      owner.context.getString(R.string.api_share_error_msg),
                      owner.context.getString(2131689783),
                      DialogCancelClickListener.FIRST
                  )
                }
              }
            }
          } else
            owner.getView().showDialog(
                owner.context.getString(R.string.api_default_error_title),
                owner.context.getString(R.string.api_share_error_msg),
                owner.context.getString(2131689783),
                DialogCancelClickListener.SECOND
            )
        })
  }
}

/*
 * Loads the no-VIP function data, maps it through AdvertStringSaver, then passes the result to
 * AdvertDisplayConsumer, or a failure to AdvertFetchErrorHandler; the caller owns the returned
 * Disposable.
 */
package app.info.login

import app.util.applySchedulers
import io.reactivex.disposables.Disposable

internal class FetchVipFunTask(val presenter: LoginPresenter2) : () -> Disposable {
  override fun invoke(): Disposable {
    val nextAction = AdvertStringSaver(this)
    val executeAction = AdvertDisplayConsumer(this)
    val failureAction = AdvertFetchErrorHandler(this)
    return presenter.appRepo
      .getNoVipFunData()
      .map(nextAction)
      .applySchedulers()
      .subscribe(executeAction, failureAction)
  }
}

/*
 * Builds a LoginBody from the presenter's stored request fields and the device name, then sends it
 * through two map steps. LoginCacheResetMapper clears per-user state and TokenSaveMapper stores
 * the token and emits Unit. Success goes to LoginSuccessConsumer and failure goes to
 * LoginErrorConsumer.
 */
package app.info.login

import app.network.DeviceInfo
import app.util.applySchedulers
import com.tormetra.model.body.LoginBody
import com.tormetra.model.response.TokenResponse
import io.reactivex.disposables.Disposable

internal class LoginTask(val presenter: LoginPresenter2) : () -> Disposable {
  override fun invoke(): Disposable {
    val req = presenter.request
    val nextAction = LoginCacheResetMapper<TokenResponse, TokenResponse>(this)
    val mapper = TokenSaveMapper<TokenResponse, Unit>(this)
    val successAction = LoginSuccessConsumer<Unit>(this)
    val errorAction = LoginErrorConsumer<Unit>(this)

    // The reset step must come before the token step, because the token step turns the
    // TokenResponse into Unit.
    return presenter.memberRepo
      .login(LoginBody(
        2,
        DeviceInfo.getDeviceName(),
        req.countryCode,
        req.mobile,
        req.password
      ))
      .map(nextAction)
      .map(mapper)
      .applySchedulers()
      .subscribe(successAction, errorAction)
  }
}

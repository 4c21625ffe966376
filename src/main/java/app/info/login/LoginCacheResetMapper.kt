/*
 * First map step after login: returns the TokenResponse unchanged, but first resets collectModel,
 * empties both VIP function maps and sets the video play line and quality positions back to 0.
 */
package app.info.login

import com.tormetra.model.response.TokenResponse
import io.reactivex.functions.Function

internal class LoginCacheResetMapper<T, R>(
  private val owner: LoginTask
) : Function<T, R> {
  @Suppress("UNCHECKED_CAST")
  override fun apply(t: T): R {
    val x = t as TokenResponse

    owner.presenter.collectModel.reset()
    owner.presenter.appModel.vipFunMap.clear()
    owner.presenter.appModel.vipFunDialogMap.clear()
    owner.presenter.videoModel.apply {
      setPlayLinePosition(0)
      setQualityPosition(0)
    }

    return x as R
  }
}

/*
 * Second map step after login: saves the token with a Bearer prefix and the user id, hands
 * FetchHistoryTask to addJob, and emits Unit for LoginSuccessConsumer.
 */
package app.info.login

import com.tormetra.model.response.TokenResponse
import io.reactivex.functions.Function

internal class TokenSaveMapper<T, R>(
  private val owner: LoginTask
) : Function<T, R> {
  @Suppress("UNCHECKED_CAST")
  override fun apply(t: T): R {
    val x = t as TokenResponse

    // Example: the token abc is stored as "Bearer abc".
    owner.presenter.memberModel.saveToken("Bearer ${x.token}")
    owner.presenter.memberModel.saveUserId(x.userId)
    owner.presenter.addJob(FetchHistoryTask(owner.presenter))

    return (Unit) as R
  }
}

/*
 * Converts the UserInfoResponse into a MemberBean through memberModel.toMemberBean, for
 * MemberInfoSaver to store next.
 */
package app.info.login

import com.tormetra.model.response.UserInfoResponse
import io.reactivex.functions.Function

internal class UserInfoMapper<T, R>(
  private val owner: UserInfoLoadTask
) : Function<T, R> {
  @Suppress("UNCHECKED_CAST")
  override fun apply(t: T): R {
    val x = t as UserInfoResponse
    return owner.presenter.memberModel.toMemberBean(x) as R
  }
}

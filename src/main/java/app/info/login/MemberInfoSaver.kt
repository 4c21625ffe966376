/*
 * Stores the converted MemberBean on memberModel and emits Unit, the type BackInfoConsumer casts
 * to further down the chain.
 */
package app.info.login

import com.tormetra.model.bean.MemberBean
import io.reactivex.functions.Function

internal class MemberInfoSaver<T, R>(
  private val owner: UserInfoLoadTask
) : Function<T, R> {
  @Suppress("UNCHECKED_CAST")
  override fun apply(u: T): R {
    val user = u as MemberBean
    owner.presenter.memberModel.memberBean = user
    return (Unit) as R
  }
}

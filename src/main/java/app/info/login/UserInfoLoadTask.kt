/*
 * Fetches the user info and converts it to a MemberBean with UserInfoMapper. MemberInfoSaver then
 * stores it on memberModel and emits Unit. On success BackInfoConsumer calls backInfoFragment, and
 * any failure goes to ErrorDisplayConsumer and so to handleError.
 */
package app.info.login

import app.util.applySchedulers
import com.tormetra.model.bean.MemberBean
import com.tormetra.model.response.UserInfoResponse
import io.reactivex.disposables.Disposable

internal class UserInfoLoadTask(val presenter: LoginPresenter2) : () -> Disposable {
  override fun invoke(): Disposable {
    val nextAction = UserInfoMapper<UserInfoResponse, MemberBean>(this)
    val successAction = BackInfoConsumer<Unit>(this)
    val errorAction = ErrorDisplayConsumer<Unit>(this)

    return presenter.memberRepo
      .getUserInfo()
      .map(nextAction)
      .map(MemberInfoSaver<MemberBean, Unit>(this))
      .applySchedulers()
      .subscribe(successAction, errorAction)
  }
}

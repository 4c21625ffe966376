/*
 * Runs once the login chain succeeds: hands UserInfoLoadTask to addJob, calls queueUserInfoLoad,
 * then hands AdvertLoadAction to addJob, in that order.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal class LoginSuccessConsumer<T>(private val owner: LoginTask) : Consumer<Any?> {
  override fun accept(t: Any?) {
    t as Unit

    owner.presenter.addJob(UserInfoLoadTask(owner.presenter))
    queueUserInfoLoad(owner.presenter)
    owner.presenter.addJob(AdvertLoadAction(owner.presenter))
  }
}

/*
 * Ignores the emitted item and calls forgetPwd on the fragment's presenter.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal class ForgetPwdAction<T>(private val host: ForgetPwdHost) : Consumer<Any> {
  override fun accept(t: Any) {
    host.fragment.mPresenter.forgetPwd()
  }
}

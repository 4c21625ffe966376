/*
 * Ignores the emitted item and calls loadAccount on the fragment's presenter.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal class LoadAccountAction<T>(private val host: LogoutHost) : Consumer<Any> {
  override fun accept(t: Any) {
    host.fragment.mPresenter.loadAccount()
  }
}

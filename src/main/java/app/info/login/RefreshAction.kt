/*
 * Ignores the emitted item and calls openRegister on the fragment's presenter.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal class RefreshAction<T>(private val host: RefreshHost) : Consumer<Any> {
  override fun accept(t: Any) {
    host.fragment.mPresenter.openRegister()
  }
}

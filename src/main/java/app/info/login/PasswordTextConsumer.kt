/*
 * Forwards each emitted password text, which must be a CharSequence, to the presenter's
 * onPasswordChanged.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal class PasswordTextConsumer<T>(private val host: PasswordHost) : Consumer<Any?> {
  override fun accept(t: Any?) {
    t as CharSequence

    host.fragment.mPresenter.onPasswordChanged(t)
  }
}

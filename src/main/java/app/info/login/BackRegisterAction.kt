/*
 * Ignores the emitted item and calls backRegister on the host's fragment.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal class BackRegisterAction<T>(private val host: RegisterHost) : Consumer<Any> {
  override fun accept(t: Any) {
    host.fragment.backRegister()
  }
}

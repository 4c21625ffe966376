/*
 * Forwards each emitted mobile text, which must be a CharSequence, to the presenter's
 * onMobileChanged.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal class MobileTextConsumer<T>(private val host: MobileHost) : Consumer<Any?> {
  override fun accept(t: Any?) {
    t as CharSequence

    host.fragment.mPresenter.onMobileChanged(t)
  }
}

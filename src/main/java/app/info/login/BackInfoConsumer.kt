/*
 * Ends the user-info load by calling backInfoFragment on the presenter's view; the emitted item
 * must be Unit.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal class BackInfoConsumer<T>(private val owner: UserInfoLoadTask) : Consumer<Any?> {
  override fun accept(t: Any?) {
    t as Unit

    owner.presenter.view.backInfoFragment()
  }
}

/*
 * For every emitted item, whatever its value, calls the presenter's onViewAttached.
 */
package app.account.password

import io.reactivex.functions.Consumer

internal class ChangePwdSubmitConsumer(val holder: FragmentRefF) : Consumer<Any> {
    override fun accept(t: Any?) {
        holder.fragment.mPresenter.onViewAttached()
    }
}

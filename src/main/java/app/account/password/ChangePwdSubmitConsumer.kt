package app.account.password

import n0.b.p.c_2

internal class ChangePwdSubmitConsumer(val holder: FragmentRefF) : c_2<Any> {
    override fun accept(t: Any?) {
        // The received value, even null, is ignored. Each arrival reruns onViewAttached() on the
        // presenter.
        holder.fragment.mPresenter.onViewAttached()
    }
}

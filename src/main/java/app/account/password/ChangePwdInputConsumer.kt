package app.account.password

import n0.b.p.c_2

internal class ChangePwdInputConsumer(val holder: FragmentRefE) : c_2<Any> {
    override fun accept(t: Any) {
        // Each new-password change goes to the presenter; a value that is not a CharSequence
        // throws at the cast.
        holder.fragment.mPresenter.onNewPwdChanged(t as CharSequence)
    }
}

package app.account.password

import n0.b.p.c_2

internal class OldPwdValidConsumer(val holder: FragmentRefA) : c_2<Any> {
    override fun accept(t: Any) {
        t as String
        // Empty input leaves the hint and isValidOldPwd untouched and never passes false.
        if (t.isNotEmpty()) {
            holder.presenter.mView.showOldPwdErrorHint(null)
            holder.presenter.isValidOldPwd.a(true)
        }
    }
}

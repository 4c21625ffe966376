package app.account.password

import n0.b.p.c_2

internal class SubmitEnabledConsumer(val holder: FragmentRefC) : c_2<Any> {
    override fun accept(t: Any) {
        t as Boolean
        // The incoming Boolean sets the submit button state directly, and true enables it.
        PwdViewHelper.of(holder.presenter).enableSubmitButton(t)
    }
}

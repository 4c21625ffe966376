/*
 * Enables or disables the submit button through PwdViewHelper, following each emitted Boolean.
 */
package app.account.password

import io.reactivex.functions.Consumer

internal class SubmitEnabledConsumer(val holder: FragmentRefC) : Consumer<Any> {
    override fun accept(t: Any) {
        t as Boolean
        PwdViewHelper.of(holder.presenter).enableSubmitButton(t)
    }
}

/*
 * Passes each emitted text change to the presenter, which re-checks the mobile and its hint.
 */
package forgetpwd

import io.reactivex.functions.Consumer

class MobileTextConsumer<T>(
    private val outer: TapCaptureHolder
) : Consumer<CharSequence> {

    override fun accept(t: CharSequence) {
        outer.outer.mPresenter.onMobileTextChanged(t)
    }
}

/*
 * Any emitted item becomes a country-code click on the presenter, which then opens the country
 * dialog.
 */
package forgetpwd

import io.reactivex.functions.Consumer

class CountryDialogConsumer<T>(
    private val outer: LoadCaptureHolder
) : Consumer<Any> {

    override fun accept(t: Any) {
        outer.outer.mPresenter.onClickCountryCode()
    }
}

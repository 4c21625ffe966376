/*
 * Validates each mobile string against the presenter's current country code, then sets or clears
 * the view's mobile error hint and publishes the result on the presenter's isMobileValidSubject.
 */
package app.register

import app.network.PasswordValidator
import com.tormetra.R
import io.reactivex.functions.Consumer

class MobileInputConsumer2(mobileInputOwner: RegisterPresenter2)
    : Consumer<String> {

    private val owner = mobileInputOwner

    override
    fun accept(input: String) {
        val mobileText = input
        val length = mobileText.length

        // Empty input counts as invalid but shows no hint, so a cleared field is not flagged.
        if (length == 0) {
            owner.mView.showMobileErrorHint(null)

            owner.isMobileValidSubject.onNext(false)
        }
        else {
            // The country code is read from the model on every call, not captured once.
            if (PasswordValidator.isValidMobile(owner.model.countryCode, mobileText)) {
                owner.mView.showMobileErrorHint(null)

                owner.isMobileValidSubject.onNext(true)
            }
            else {
                owner.mView.showMobileErrorHint(owner.context.getString(R.string.account_error_invalid_mobile_format))

                owner.isMobileValidSubject.onNext(false)
            }
        }
    }

}

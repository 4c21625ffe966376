/*
 * Validates each mobile string from the presenter's pipeline and updates the presenter's hint and
 * isMobileValid.
 */
package app.info.login

import app.network.PasswordValidator
import com.tormetra.R
import io.reactivex.functions.Consumer

class MobileValidationConsumer(private val mobileJob: LoginPresenter2) : Consumer<Any>
{
	override fun accept(text: Any) = (text as String).let { mobile ->
		when
		{
			// An empty value clears the hint but still reports invalid, so no error shows while
			// the field is blank.
			mobile.isEmpty() ->
				mobileJob.view.let { view ->
					view.showMobileErrorHint(null)
					mobileJob.isMobileValid.onNext(false)
				}
			
			// The check uses the country code held in the model at that moment. A later change to
			// the code does not re-check a mobile that has not changed.
			PasswordValidator.runValidation(mobileJob.model.countryCode, mobile) ->
				mobileJob.view.let { view ->
					view.showMobileErrorHint(null)
					mobileJob.isMobileValid.onNext(true)
				}
			
			else ->
				mobileJob.view.let { view ->
					view.showMobileErrorHint(mobileJob.context.getString(R.string.mobile_unregistered))
					mobileJob.isMobileValid.onNext(false)
				}
		}
	}
}

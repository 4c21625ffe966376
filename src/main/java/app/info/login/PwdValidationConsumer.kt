/*
 * Marks a non-empty password valid and clears its hint. An empty one changes nothing, so the false
 * set by onPasswordChanged stays.
 */
package app.info.login

import io.reactivex.functions.Consumer

class PwdValidationConsumer(private val pwdJob: LoginPresenter2) : Consumer<Any>
{
	override fun accept(text: Any) = (text as String).let { password ->
		when
		{
			password.isNotEmpty() -> pwdJob.view.let { view ->
				view.showPwdErrorHint(null)
				pwdJob.isPwdValid.onNext(true)
			}
			
			else                  ->
			{
			}
		}
	}
}

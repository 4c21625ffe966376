/*
 * Drives the login screen. Edits to the country code, mobile and password are pushed into
 * subjects, and the pipelines that onViewCreated subscribes validate them and publish into the
 * validity subjects and the view's hints. Every handler reads the lateinit view, so attachView
 * must run before onViewCreated or any input callback. login copies the inputs into LoginModel and
 * checks them through an ordered when; only a passing check queues LoginTask and FetchVipFunTask.
 * The consumers in this package reach back into view, model, context and the validity subjects.
 */
package app.info.login

import android.content.Context
import android.view.View
import app.account.UserManager
import app.ad.manager.AdDataManager
import app.animate.detail.PlayerPrefs
import app.base.BasePresenter
import app.collect.CollectRecordPresenter
import app.di.AppModel
import app.network.PasswordValidator
import app.network.api.AppApi
import app.util.AppVersionUtil
import app.util.ErrorHandler
import com.tormetra.R
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.CollectRepo
import com.tormetra.model.repo.MemberRepo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class LoginPresenter2(context: Context,
					 val model: LoginModel,
					 val appModel: AppModel,
					 val appRepo: AppRepo,
					 val memberModel: UserManager,
					 val memberRepo: MemberRepo,
					 val videoModel: PlayerPrefs,
					 val adModel: AdDataManager,
					 val collectModel: CollectRecordPresenter,
					 val collectRepo: CollectRepo) : BasePresenter<LoginView>(context, model), LoginPresenter
{
	// A BehaviorSubject replays the last country code to a late subscriber. Mobile and password
	// input goes into PublishSubjects, so only text sent after onViewCreated subscribes is seen.
	private val inputCountryCodeSubject = BehaviorSubject.create<String>()
	private val inputMobileSubject = PublishSubject.create<CharSequence>()
	private val inputPwdSubject = PublishSubject.create<CharSequence>()
	private val isValidCountryCode = BehaviorSubject.create<Boolean>()
	internal val isMobileValid = BehaviorSubject.create<Boolean>()
	internal val isPwdValid = BehaviorSubject.create<Boolean>()
	
	internal lateinit var view: LoginView
	
	override fun updateRepoComponent(component: Any)
	{
		// Only an AppApi is handed to the three repos; any other component is ignored.
		if (component is AppApi)
		{
			memberRepo.setApiService(component)
			appRepo.setApiService(component)
			collectRepo.setApiService(component)
		}
	}
	
	override fun attachView(attachedView: LoginView)
	{
		view = attachedView
		super.attachView(attachedView)
	}
	
	override fun showLoginError(position: Int, code: String)
	{
		// The hint is cleared and validity set to false before the new code is pushed, so the code
		// counts as invalid until a subscriber publishes a new result.
		view.showCountryCodeErrorHint(null)
		isValidCountryCode.onNext(false)
		inputCountryCodeSubject.onNext(code)
		model.countryCode = code
		view.setCountryCode(code)
	}
	
	override fun onMobileChanged(text: CharSequence)
	{
		view.showMobileErrorHint(null)
		// Validity is reset to false at once; MobileValidationConsumer sets it again when the
		// mapped text arrives.
		isMobileValid.onNext(false)
		inputMobileSubject.onNext(text)
	}
	
	override fun forgetPwd() {
		view.showCountryDialog()
	}
	
	override fun openRegister() {
		val mailSubject = context.getString(R.string.mail_subject)
		val mailTo = context.getString(R.string.mail_address)
		// The fixed version text and the result of AppVersionUtil.getVersionCode fill the format
		// arguments of mail_content.
		val mailContent = context.getString(R.string.mail_content,
											"1.2.2-401(401)",
											AppVersionUtil.getVersionCode(StringBuilder()));
		view.intentMail(mailTo, mailSubject, mailContent)
	}
	
	override fun onPasswordChanged(text: CharSequence)
	{
		view.showPwdErrorHint(null)
		isPwdValid.onNext(false)
		inputPwdSubject.onNext(text)
	}
	
	override fun onViewCreated(rootView: View)
	{
		super.onViewCreated(rootView)
		
		addJob {
			inputCountryCodeSubject.subscribe(MobileValidator(this), EmptyErrorConsumer)
		}
		addJob {
			// MobileToString turns each CharSequence into a String before MobileValidationConsumer
			// checks it. Errors go to QuietErrorConsumer2, which drops them.
			ErrorHandler.applySchedulers(ErrorHandler.prevInput(inputMobileSubject).map(MobileToString)).subscribe(MobileValidationConsumer(this), QuietErrorConsumer2)
		}
		
		addJob {
			// The same shape for passwords, with PwdValidationConsumer; errors go to
			// AdvertIgnoreErrorConsumer.
			ErrorHandler.applySchedulers(ErrorHandler.prevInput(inputPwdSubject).map(PwdToString)).subscribe(PwdValidationConsumer(this), AdvertIgnoreErrorConsumer)
		}
		// initView runs only after the three subscriptions are registered.
		view.initView()
	}
	
	override fun loadAccount()
	{
		view.launchForgetPwd()
	}
	
	internal fun getUserInfo()
	{
		// The task receives this presenter and is added with the other jobs.
		addJob(GetUserInfoTask(this))
	}
	
	override fun login(mobile: String, password: String)
	{
		// The inputs are stored in the model even when the checks below fail.
		model.mobile = mobile
		model.password = password
		
		// Branches are tried in order and the first match wins. For example, an empty code, an
		// empty mobile and password "x" match the empty-mobile branch, giving false.
		val passWord = when
		{
			// With all three fields empty, all three are marked invalid, and the mobile and
			// password fields show the same hint text.
			model.countryCode.isEmpty() && model.mobile.isEmpty() && model.password.isEmpty() ->
			{
				isValidCountryCode.onNext(false)
				inputCountryCodeSubject.onNext(model.countryCode)
				isMobileValid.onNext(false)
				view.showMobileErrorHint(context.getString(R.string.mobile_unregistered))
				isPwdValid.onNext(false)
				view.showPwdErrorHint(context.getString(R.string.mobile_unregistered))
				false
			}
			
			model.mobile.isEmpty() ->
			{
				isMobileValid.onNext(false)
				view.showMobileErrorHint(context.getString(R.string.mobile_unregistered))
				false
			}
			
			// Mobile is already non-empty here, because the previous branch catches an empty one.
			model.countryCode.isEmpty() && model.mobile.isNotEmpty() ->
			{
				isValidCountryCode.onNext(false)
				inputCountryCodeSubject.onNext(model.countryCode)
				false
			}
			
			model.password.isEmpty() ->
			{
				isPwdValid.onNext(false)
				view.showPwdErrorHint(context.getString(R.string.mobile_unregistered))
				false
			}
			
			// This is the only branch that can give true. It re-sends the mobile into the mobile
			// pipeline and returns runValidation's result for the code and mobile. The password is
			// only required to be non-empty; for example, a code of "86", mobile "123" and
			// password "p" reach this branch.
			model.countryCode.isNotEmpty() && model.mobile.isNotEmpty() && model.password.isNotEmpty() ->
			{
				inputMobileSubject.onNext(model.mobile)
				PasswordValidator.runValidation(model.countryCode, model.mobile)
			}
			
			else ->
			{
				false
			}
		}
		
		// The login and VIP tasks run only when runValidation returned true.
		if (passWord)
		{
			addJob(LoginTask(this))
			addJob(FetchVipFunTask(this))
		}
	}
}

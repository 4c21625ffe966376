/*
 * Drives the phone registration screen: it turns view events into RxJava subject emissions,
 * validates country code and mobile number, and starts the verification code request when both are
 * valid. Mobile keystrokes go from onMobileTextChanged into inputMobileSubject, are passed through
 * RxUtils, mapped to strings and checked by MobileInputConsumer2, which writes back to
 * isMobileValidSubject and the view. Country codes go through inputCountryCodeSubject to
 * CountryCodeConsumer. attachView must run before the other callbacks because mView is lateinit,
 * and onViewCreated must run before typing because the mobile subject keeps no earlier input.
 */
package app.register

import android.content.Context
import android.view.View
import app.base.BasePresenter
import app.di.AppModel
import app.network.api.AppApi
import app.network.JsonUtils
import app.network.PasswordValidator
import com.tormetra.R
import app.util.ErrorHandler as RxUtils
import com.tormetra.model.repo.MemberRepo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class RegisterPresenter2(context: Context,
                         val args: RegisterArgs,
                         val model: RegisterModel,
                         appModel: AppModel,
                         private val memberRepo: MemberRepo
) : BasePresenter<RegisterContract.View>(context, model), RegisterContract.Presenter {
    /**
     * A BehaviorSubject keeps its latest code, so a code emitted before onViewCreated subscribes
     * still reaches the consumer.
     */
    private val inputCountryCodeSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * A PublishSubject, so text emitted before onViewCreated subscribes is dropped.
     */
    private val inputMobileSubject: PublishSubject<CharSequence> = PublishSubject.create()
    val isValidCountryCodeSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Shared with MobileInputConsumer2, which publishes each validation result here.
     */
    val isMobileValidSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Set in attachView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mView: RegisterContract.View

    override
    fun attachView(view: RegisterContract.View) {
        mView = view
        super.attachView(view)
    }

    override
    fun onMobileTextChanged(char: CharSequence) {
        // The number is marked invalid at once, so nothing acts on a stale true while the new text
        // waits for validation.
        mView.showMobileErrorHint(null)
        isMobileValidSubject.onNext(false)

        inputMobileSubject.onNext(char)
    }

    override
    fun onClickCountryCode() {
        mView.showCountryDialog()
    }

    override
    fun onClickToLogin() {
        mView.launchLoginActivity()
    }

    override
    fun onActivityCreated() {
        super.onActivityCreated()

        // Copies the requested action from the launch arguments into the shared model.
        model.action = args.action
    }

    override
    fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Init Country Code subject
        addJob {
            inputCountryCodeSubject.subscribe(CountryCodeConsumer(this), ErrorIgnoreConsumer)
        }

        // Init mobile input subject
        addJob {
            // Errors from this chain go to ErrorIgnorer2 and are dropped.
            RxUtils.schedule(
                RxUtils.observeInput(inputMobileSubject)
                    .map(CharSequenceToString)
            )
                .subscribe(MobileInputConsumer2(this), ErrorIgnorer2)
        }

        mView.initView()
    }

    override
    fun updateRepoComponent(component: Any) {
        if (component is AppApi) {
            // Only an AppApi component is handed to the repository; anything else is ignored.
            memberRepo.setApiService(component)
        }
    }

    override
    fun onClickGetVerifyCode(mobile: String) {
        this.model.mobile = mobile
        // Stays false unless both fields are filled and the validator accepts the number, so only
        // the last branch can send a request.
        var mobileValid = false

        if (model.countryCode.isEmpty() && model.mobile.isEmpty()) {
            // Missing Country code && Mobile cellPhone
            isValidCountryCodeSubject.onNext(false)
            // Emits the stored, empty code again so the subscribed CountryCodeConsumer processes
            // it.
            inputCountryCodeSubject.onNext(model.countryCode)
            isMobileValidSubject.onNext(false)
            mView.showMobileErrorHint(context.getString(R.string.account_error_invalid_mobile_format))
        }
        else if (model.countryCode.isNotEmpty() && model.mobile.isEmpty()) {
            // Missing Mobile cellPhone
            isMobileValidSubject.onNext(false)
            mView.showMobileErrorHint(context.getString(R.string.account_error_invalid_mobile_format))
        }
        else if (model.countryCode.isEmpty() && model.mobile.isNotEmpty()) {
            // Missing Country code
            isValidCountryCodeSubject.onNext(false)
            inputCountryCodeSubject.onNext(model.countryCode)
        }
        else if (model.countryCode.isNotEmpty() && model.mobile.isNotEmpty()) {
            // Validate mobile cellPhone
            inputMobileSubject.onNext(model.mobile)
            // The number is also fed into the input pipeline for the hint, but only this
            // synchronous check decides whether to send.
            mobileValid = PasswordValidator.isValidMobile(model.countryCode, model.mobile)
        }

        if (mobileValid) {
            val cellPhone: String = mobile.let {
                // Only one leading zero is removed: "0912345678" becomes "912345678", and "00912"
                // becomes "0912".
                if (it.startsWith("0")) {
                    it.substring(1)
                }
                else {
                    it
                }
            }

            // Builds the number from the mobile argument, which equals model.mobile as assigned at
            // the start.
            addJob(VerifyCodeRequest(this, cellPhone))
        }
    }

    override
    fun onSetCountryCode(code: String) {
        mView.showCountryCodeErrorHint(null)

        // False is published before the new code is emitted, and the consumer is notified before
        // model.countryCode is updated below.
        isValidCountryCodeSubject.onNext(false)
        inputCountryCodeSubject.onNext(code)

        model.countryCode = code
        mView.setCountryCode(code)
    }

    fun showErrorDialog(errorString: String?) {
        // A null error string shows no dialog.
        if (errorString != null) {
            val errorJsonObject = JsonUtils.parseObject(errorString)

            var title = context.getString(R.string.global_error_title)
            var message = ""

            // The server title replaces the default only when msg is also present; msg alone keeps
            // the default title, and with neither key the message stays empty.
            if (errorJsonObject.has("title") && errorJsonObject.has("msg")) {
                title = errorJsonObject.get("title").asString
                message = errorJsonObject.get("msg").asString
            }
            else {
                if (errorJsonObject.has("msg")) {
                    message = errorJsonObject.get("msg").asString
                }
            }

            val confirmText = context.getString(2131689783)

            mView.showDialog(title, message, confirmText, DismissClickListener)
        }
    }
}

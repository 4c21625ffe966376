/*
 * Drives the forgot-password screen: it checks a country code and mobile number, asks the
 * repository for a verification code, and shows hints, dialogs or a mail draft. View events push
 * values into subjects, and the subscriptions set up in onViewCreated turn those values into error
 * hints and validity flags. attachView must run first, because every handler uses the lateinit
 * view. Mobile text sent before onViewCreated is lost, since its subject keeps no value, while the
 * country-code subject replays its latest code. getVerifyCode checks both fields itself before it
 * calls the repository.
 */
package forgetpwd

import android.content.Context
import android.view.View
import app.verify.VerifyArgs
import app.base.BasePresenter
import app.util.dispatchError
import app.util.handle
import app.util.prevInitial
import app.util.AppVersionUtil
import app.network.api.AppApi
import app.api.error.ApiException
import app.network.JsonUtils
import app.network.PasswordValidator
import com.tormetra.R
import com.tormetra.model.repo.MemberRepo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ForgetPwdPresenter(
    context: Context,
    private val model: ForgetPwdModel,
    private val memberRepo: MemberRepo
) : BasePresenter<ForgetPwdViewContract>(context, model), ForgetPwdPresenterContract {

    /**
     * Set in attachView; any handler that runs before then throws, because the lateinit property
     * is still unset.
     */
    private lateinit var mView: ForgetPwdViewContract

    /**
     * Replays its latest code to new subscribers, so a code set before onViewCreated is still
     * checked.
     */
    private val inputCountryCodeSubject = BehaviorSubject.create<String>()

    /**
     * Keeps no value, so text emitted before the subscription in onViewCreated is dropped.
     */
    private val inputMobileSubject = PublishSubject.create<CharSequence>()

    /**
     * Latest country-code validity: set false on each change, then true from the subscriber when
     * the code is non-empty.
     */
    private val isValidCountryCode = BehaviorSubject.create<Boolean>()

    /**
     * Latest mobile validity: false while the text changes, true only when the subscriber finds
     * the text valid for the current code.
     */
    private val isMobileValid = BehaviorSubject.create<Boolean>()

    override fun attachView(view: ForgetPwdViewContract) {
        mView = view
        super.attachView(view)
    }

    /**
     * Clears the hint and marks the code invalid first; the subscriber on inputCountryCodeSubject
     * then sets the flag again from the new code.
     */
    override fun onSetCountryCode(position: Int, code: String) {
        mView.showCountryCodeErrorHint(null)
        isValidCountryCode.onNext(false)
        inputCountryCodeSubject.onNext(code)
        // Stored in the model because getVerifyCode and the mobile subscriber read
        // model.countryCode, not the subject.
        model.countryCode = code
        mView.setCountryCode(code)
    }

    override fun onMobileTextChanged(text: CharSequence) {
        // The hint is cleared and validity reset until the subscriber re-checks the new text.
        mView.showMobileErrorHint(null)
        isMobileValid.onNext(false)
        inputMobileSubject.onNext(text)
    }

    override fun onClickCountryCode() {
        mView.showCountryDialog()
    }

    override fun onClickIntentMail() {
        val email = context.getString(R.string.mail_address)
        val subject = context.getString(R.string.mail_subject)
        // The mail body is formatted from a string resource with a fixed text and the output of
        // AppVersionUtil.appendVersion.
        val content = context.getString(
            2131689886,
            "1.2.2-401(401)",
            AppVersionUtil.appendVersion(StringBuilder())
        )
        mView.intentMail(email, subject, content)
    }

    /**
     * pass becomes true only when both fields are non-empty and PasswordValidator accepts them.
     * For example, a set code with an empty mobile shows the mobile hint and sends no request.
     */
    override fun getVerifyCode(mobile: String) {
        model.mobile = mobile

        var pass = false
        if (model.countryCode.isEmpty() && model.mobile.isEmpty()) {
            isValidCountryCode.onNext(false)
            // Re-emitting the empty code makes the country-code subscriber show its error hint.
            inputCountryCodeSubject.onNext(model.countryCode)

            isMobileValid.onNext(false)
            mView.showMobileErrorHint(context.getString(2131689854))
        } else if (model.countryCode.isNotEmpty() && model.mobile.isEmpty()) {
            isMobileValid.onNext(false)
            mView.showMobileErrorHint(context.getString(2131689854))
        } else if (model.countryCode.isEmpty() && model.mobile.isNotEmpty()) {
            isValidCountryCode.onNext(false)
            inputCountryCodeSubject.onNext(model.countryCode)
        } else if (model.countryCode.isNotEmpty() && model.mobile.isNotEmpty()) {
            // Sends the mobile through the same subscriber as typing, so its hint is refreshed
            // too.
            inputMobileSubject.onNext(model.mobile)
            pass = PasswordValidator.isValid(model.countryCode, model.mobile)
        }

        if (pass) {
            addJob {
                // Uses the mobile argument, which equals model.mobile as set above.
                memberRepo.getVerifyCode(model.source, model.countryCode, mobile)
                    .handle()
                    .subscribe({ (title, msg) ->
                        mView.showDialog(
                            title,
                            msg,
                            context.getString(2131689783)
                        ) { dialog, _ ->
                            dialog.cancel()
                            // The verification screen gets the same source, code and mobile that
                            // were used for the request.
                            mView.launchVerifyActivity(
                                VerifyArgs(
                                    model.source,
                                    model.countryCode,
                                    model.mobile
                                )
                            )
                        }
                    }, { throwable ->
                        // Codes 496..500 also go through the common error handling
                        if (throwable is ApiException && throwable.code in 496..500) {
                            dispatchError(throwable)
                        }
                        // Runs for every failure, including those also dispatched above.
                        showErrorDialog(throwable.message)
                    })
            }
        }
    }

    /**
     * Both subscriptions are registered with addJob before initView is called.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        addJob {
            inputCountryCodeSubject
                .subscribe({
                    // An empty code shows the error hint; any non-empty code counts as valid, with
                    // no further format check.
                    if (it.isEmpty()) {
                        mView.showCountryCodeErrorHint(context.getString(2131689845))
                    } else {
                        mView.showCountryCodeErrorHint(null)
                    }
                    isValidCountryCode.onNext(it.isNotEmpty())
                }, {})
        }
        addJob {
            inputMobileSubject
                .prevInitial()
                .map {
                    it.toString()
                }
                .handle()
                .subscribe({
                    // Empty text clears the hint instead of showing an error, so a cleared field
                    // stays quiet until getVerifyCode runs.
                    if (it.isEmpty()) {
                        mView.showMobileErrorHint(null)
                        isMobileValid.onNext(false)
                    } else if (PasswordValidator.isValid(model.countryCode, it)) {
                        mView.showMobileErrorHint(null)
                        isMobileValid.onNext(true)
                    } else {
                        mView.showMobileErrorHint(context.getString(2131689854))
                        isMobileValid.onNext(false)
                    }
                }, {})
        }

        mView.initView()
    }

    /**
     * Only an AppApi component is used, and it is handed to the repository; other types are
     * ignored.
     */
    override fun updateRepoComponent(component: Any) {
        when (component) {
            is AppApi -> {
                memberRepo.setApiService(component)
            }
        }
    }

    /**
     * Parses the error text as JSON. When both title and msg are present, both are used; when only
     * msg is present, the default title stays. For example, {"msg":"x"} gives the default title
     * with "x". Otherwise the dialog shows the default title and an empty message. A null error
     * shows nothing.
     */
    private fun showErrorDialog(error: String?) {
        error?.let {
            val errorJsonObject = JsonUtils.toJsonObject(it)
            var title = context.getString(2131689533)
            var msg = ""
            if (errorJsonObject.has("title") && errorJsonObject.has("msg")) {
                title = errorJsonObject["title"].asString
                msg = errorJsonObject.get("msg").asString
            } else if (errorJsonObject.has("msg")) {
                msg = errorJsonObject.get("msg").asString
            }

            mView.showDialog(title, msg, context.getString(2131689783)) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }
}

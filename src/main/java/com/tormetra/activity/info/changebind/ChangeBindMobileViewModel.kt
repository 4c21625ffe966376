/*
 * Holds the country code, mobile number and verification code typed on the change-binding screen.
 * It checks that each one is non-empty before a code request or a bind request, and publishes the
 * result as error-hint events. onClickGetVerifyCode and onClickBind each validate first and
 * publish a hint with one flag per field. Only when every needed field is valid do they start the
 * inherited request on the IO dispatcher. The mobile hint also fires on every accountErrorHint
 * emission, so account errors reach the same stream as local checks.
 */
package com.tormetra.activity.info.changebind

import com.tormetra.activity.info.register.BindErrorHint
import com.tormetra.activity.info.forget.MobileErrorHint
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.model.body.ChangeMobileBody
import com.tormetra.model.body.VerifyCodeBody
import wb.ContentFormatter
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangeBindMobileViewModel : AbsChangeBindViewModel() {

    private val _mobileErrorHint = MediatorLiveData<Event<MobileErrorHint>>()
    val mobileErrorHint: LiveData<Event<MobileErrorHint>> = _mobileErrorHint

    private val _bindErrorHint = MutableLiveData<Event<BindErrorHint>>()
    val bindErrorHint: LiveData<Event<BindErrorHint>> = _bindErrorHint

    private var countryCode = ""
    private var mobile = ""
    private var verifyCode = ""

    init {
        // Whatever accountErrorHint carries, each emission replaces the mobile hint with both
        // flags set.
        _mobileErrorHint.addSource(accountErrorHint) { initMobileErrorHint() }
        // Seeds the verify-code countdown from the stored bind info when the view model is
        // created.
        setVerifyCodeCountdown(appModel.getBindInfo().mobileVerifyCountDown)
    }

    // Any account error marks both the country code and the mobile as invalid
    private fun initMobileErrorHint() {
        _mobileErrorHint.value = Event(MobileErrorHint(true, true))
    }

    /**
     * Each flag is the inverse of its check, so an empty verify code alone publishes
     * BindErrorHint(false, false, true) and returns false.
     */
    private fun isBindInputValid(): Boolean {
        val isCodeValid = isCodeValid()
        val isMobileValid = isMobileValid()
        val isVerifyCodeValid = isVerifyCodeValid()
        val allValid = isCodeValid && isMobileValid && isVerifyCodeValid
        val bindErrorHint = BindErrorHint(
            !isCodeValid,
            !isMobileValid,
            !isVerifyCodeValid
        )
        setBindErrorHint(bindErrorHint)
        return allValid
    }

    private fun isCodeValid(): Boolean = countryCode.isNotEmpty()

    /**
     * Same check as isBindInputValid but without the verify code, which a code request does not
     * need; it publishes the mobile hint as a side effect.
     */
    private fun isMobileInputValid(): Boolean {
        val isCodeValid = isCodeValid()
        val isMobileValid = isMobileValid()
        val mobileErrorHint = MobileErrorHint(
            !isCodeValid,
            !isMobileValid
        )
        setMobileErrorHint(mobileErrorHint)
        return isCodeValid && isMobileValid
    }

    private fun isMobileValid(): Boolean = mobile.isNotEmpty()

    private fun isVerifyCodeValid(): Boolean = verifyCode.isNotEmpty()

    // -- Events --------------------------------------------------------------

    override fun onCleared() {
        super.onCleared()
        // Stops the inherited countdown so it does not keep running after the view model is gone.
        cancelVerifyCountdown()
    }

    fun onClickBind() {
        val isValid = isBindInputValid()
        if (!isValid) return
        // Validation publishes hints through value, so it has to finish on the calling main thread
        // before this launch moves the request to IO.
        viewModelScope.launch(Dispatchers.IO) {
            // The account is the mobile number combined with the country code by ContentFormatter,
            // and the country code is also sent on its own.
            val bindInput = ChangeMobileBody(
                verifyCode = verifyCode,
                countryCode = countryCode,
                account = ContentFormatter.formatAccount(countryCode, mobile)
            )
            changeBind(bindInput)
        }
    }

    fun onClickGetVerifyCode() {
        val isValid = isMobileInputValid()
        if (!isValid) return
        viewModelScope.launch(Dispatchers.IO) {
            // The mobile field carries the formatted account rather than the raw number typed by
            // the user.
            val codeInput = VerifyCodeBody(
                countryCode = countryCode,
                mobile = ContentFormatter.formatAccount(countryCode, mobile),
                action = "changeBinding"
            )
            getVerifyCode(codeInput)
        }
    }

    // -- Setter --------------------------------------------------------------

    fun setBindErrorHint(errorHint: BindErrorHint) {
        // Assigning value rather than posting means this must be called on the main thread.
        _bindErrorHint.value = Event(errorHint)
    }

    fun setCountryCode(code: String) {
        this.countryCode = code
        // If a hint was already published, its mobileError flag is kept and only the country-code
        // flag is recomputed; with no earlier hint, the hint is built from the code flag alone.
        val mobileErrorHint = mobileErrorHint.value?.content?.let {
            MobileErrorHint(!isCodeValid(), it.mobileError)
        } ?: MobileErrorHint(!isCodeValid())
        setMobileErrorHint(mobileErrorHint)
    }

    fun setMobile(s: Editable?) {
        // A null Editable leaves the stored mobile unchanged rather than clearing it.
        s?.let { this.mobile = it.toString() }
    }

    fun setVerifyCode(s: Editable?) {
        s?.let { this.verifyCode = it.toString() }
    }

    fun setMobileErrorHint(errorHint: MobileErrorHint) {
        _mobileErrorHint.value = Event(errorHint)
    }
}

/*
 * Holds the input and error state for binding an account to a mobile number, on top of the shared
 * bind view model. Text fields push their text in through the setters. The two click handlers
 * check the stored values and publish per-field error hints as one-shot events. Only when the
 * checks pass do they start the verify-code request or the bind request on an IO coroutine. The
 * verify-code countdown is started from stored bind info at creation and cancelled when the model
 * is cleared.
 */
package com.tormetra.activity.info.register

import com.tormetra.activity.info.forget.MobileErrorHint
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.model.body.BindBody
import com.tormetra.model.body.VerifyCodeBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wb.ContentFormatter
import event.Event

class BindMobileViewModel : AbsBindViewModel() {
    
    private var _mobileErrorHint = MediatorLiveData<Event<MobileErrorHint>>()
    val mobileErrorHint: LiveData<Event<MobileErrorHint>> = _mobileErrorHint
    
    private var _bindErrorHint = MutableLiveData<Event<BindErrorHint>>()
    val bindErrorHint: LiveData<Event<BindErrorHint>> = _bindErrorHint
    
    private var countryCode = String()
    private var mobile = String()
    private var verifyCode = String()
    private var pwd = String()
    private var pwdConfirm = String()
    
    init {
        // Any emission of the inherited account error, whatever it carries, marks both country and
        // mobile as wrong.
        _mobileErrorHint.addSource(accountErrorHint, this::onAccountErrorChanged)
        setVerifyCodeCountdown(appModel.getBindInfo().mobileVerifyCountDown)
    }
    
    private fun onAccountErrorChanged(event: Event<*>?) {
        _mobileErrorHint.value = Event(MobileErrorHint(countryError = true, mobileError = true))
    }
    
    /**
     * All five checks run before the results are combined, and the hint is published first, so
     * every bad field is flagged at once instead of stopping at the first failure; for example an
     * empty mobile and an empty verify code give mobileError and verifyError true in one hint.
     */
    private fun isBindInputValid(): Boolean {
        val isCodeValid = isCodeValid()
        val isMobileValid = isMobileValid()
        val isVerifyCodeValid = isVerifyCodeValid()
        val isPwdValid = isPwdValid()
        val isPwdConfirmValid = pwdConfirmValid()
        setBindErrorHint(
            BindErrorHint(
                countryError = !isCodeValid,
                mobileError = !isMobileValid,
                verifyError = !isVerifyCodeValid,
                pwdError = !isPwdValid,
                pwdConfirmError = !isPwdConfirmValid
            )
        )
        return isCodeValid && isMobileValid && isVerifyCodeValid && isPwdValid && isPwdConfirmValid
    }
    
    private fun isCodeValid(): Boolean {
        return countryCode.isNotEmpty()
    }
    
    private fun isMobileInputValid(): Boolean {
        val isCodeValid = isCodeValid()
        val isMobileValid = isMobileValid()
        setMobileErrorHint(
            MobileErrorHint(
                countryError = !isCodeValid,
                mobileError = !isMobileValid
            )
        )
        return isCodeValid && isMobileValid
    }
    
    private fun isMobileValid(): Boolean {
        return mobile.isNotEmpty()
    }
    
    private fun isPwdValid(): Boolean {
        return ContentFormatter.isValidPwd(pwd)
    }
    
    private fun isVerifyCodeValid(): Boolean {
        return verifyCode.isNotEmpty()
    }
    
    private fun pwdConfirmValid(): Boolean {
        // An empty confirmation fails even when the password is also empty, so two blank fields
        // are never accepted as matching.
        return pwdConfirm.isNotEmpty() && pwd == pwdConfirm
    }
    
    override fun onCleared() {
        super.onCleared()
        cancelVerifyCountdown()
    }
    
    fun onClickBind() {
        if (!isBindInputValid()) {
            return
        }
        // The body is built inside the coroutine, so it reads the fields as they are when the
        // coroutine runs, after the checks above.
        viewModelScope.launch(Dispatchers.IO) {
            bind(
                BindBody(
                    pwd = pwd,
                    pwdConfirm = pwdConfirm,
                    code = verifyCode,
                    countryCode = countryCode,
                    mobile = ContentFormatter.formatMobile(countryCode, mobile)
                )
            )
        }
    }
    
    fun onClickGetVerifyCode() {
        if (!isMobileInputValid()) {
            return
        }
    
        viewModelScope.launch(Dispatchers.IO) {
            getVerifyCode(
                VerifyCodeBody(
                    action = "binding",
                    countryCode = countryCode,
                    mobile = ContentFormatter.formatMobile(countryCode, mobile)
                )
            )
        }
    }
    
    fun setBindErrorHint(errorHint: BindErrorHint) {
        _bindErrorHint.value = Event(errorHint)
    }
    
    fun setConfirmPwd(editable: Editable?) {
        // A null editable returns early and keeps the earlier value; the other text setters behave
        // the same way.
        pwdConfirm = editable?.toString() ?: return
    }
    
    fun setCountryCode(code: String) {
        countryCode = code
        // Only the country flag is recomputed; the mobile flag is carried over from the last
        // published hint, and with no earlier hint the constructor default is used.
        setMobileErrorHint(
            mobileErrorHint.value?.content?.let {
                MobileErrorHint(
                    countryError = !isCodeValid(),
                    mobileError = it.mobileError
                )
            } ?: MobileErrorHint(countryError = !isCodeValid())
        )
    }
    
    fun setMobile(editable: Editable?) {
        mobile = editable?.toString() ?: return
    }
    
    fun setMobileErrorHint(errorHint: MobileErrorHint) {
        _mobileErrorHint.value = Event(errorHint)
    }
    
    fun setPwd(editable: Editable?) {
        pwd = editable?.toString() ?: return
    }
    
    fun setVerifyCode(editable: Editable?) {
        verifyCode = editable?.toString() ?: return
    }
    
}

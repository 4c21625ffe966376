/*
 * Runs the mobile-number route of password recovery. Setters copy field text into private strings.
 * Two click handlers then check those strings, post per-field error hints as one-shot events,
 * build a request body and pass it to the inherited getVerifyCode or resetPwd on an IO coroutine.
 * Asking for a code checks only country code and mobile, while resetting also checks the code, the
 * password and its confirmation. The verify countdown is set at construction and cancelled when
 * the model is cleared.
 */
package com.tormetra.activity.info.forget

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.model.body.BindBody
import com.tormetra.model.body.VerifyCodeBody
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import wb.ContentFormatter
import event.Event

class ForgetPwdMobileViewModel : AbsForgetPwdViewModel() {

    /**
     * A mediator is used so that it can also follow the inherited accountErrorHint as well as take
     * direct posts.
     */
    private val _mobileErrorHint = MediatorLiveData<Event<MobileErrorHint>>()
    val mobileErrorHint: LiveData<Event<MobileErrorHint>>
        get() = _mobileErrorHint

    private val _bindErrorHint = MutableLiveData<Event<DirectoryArgs>>()
    val bindErrorHint: LiveData<Event<DirectoryArgs>>
        get() = _bindErrorHint

    private var countryCode = ""
    private var mobile = ""
    private var verifyCode = ""
    private var pwd = ""
    private var pwdConfirm = ""

    init {

        // 初始化手機驗證碼倒數秒數
        setVerifyCodeCountdown(appModel.getBindInfo().mobileVerifyCountDown)

        // 初始化，手機國籍錯誤提示
        _mobileErrorHint.addSource(accountErrorHint) {
            _mobileErrorHint.value = Event(
                MobileErrorHint(
                    true,
                    true
                )
            )
        }
    }

    fun onClickGetVerifyCode() {

        // The hint has already been posted by this point, so the view still learns which field is
        // missing even though no request goes out.
        if (!isMobileInputValid()) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {

            val body = VerifyCodeBody(
                action = "forgetPw",
                countryCode = countryCode,
                mobile = ContentFormatter.formatPhone(countryCode, mobile)
            )

            getVerifyCode(body)
        }
    }

    fun onClickSend() {

        if (!isBindInputValid()) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {

            val body = BindBody(
                pwd = pwd,
                pwdConfirm = pwdConfirm,
                code = verifyCode,
                countryCode = countryCode,
                mobile = ContentFormatter.formatPhone(countryCode, mobile)
            )

            resetPwd(body)
        }
    }

    private fun isBindInputValid(): Boolean {

        // All five checks run before they are combined, so every field gets its hint in one pass.
        // For example, an empty mobile and a mismatched confirmation give DirectoryArgs with only
        // mobileError and pwdConfirmError true, and the method returns false.
        val isCodeValid = isCodeValid()
        val isMobileValid = isMobileValid()
        val isVerifyCodeValid = isVerifyCodeValid()
        val isPwdValid = isPwdValid()
        val pwdConfirmValid = pwdConfirmValid()

        setBindErrorHint(
            DirectoryArgs(
                countryError = !isCodeValid,
                mobileError = !isMobileValid,
                verifyError = !isVerifyCodeValid,
                pwdError = !isPwdValid,
                pwdConfirmError = !pwdConfirmValid
            )
        )

        return isCodeValid
            && isMobileValid
            && isVerifyCodeValid
            && isPwdValid
            && pwdConfirmValid
    }

    private fun isCodeValid(): Boolean {
        return countryCode.isNotEmpty()
    }

    private fun isVerifyCodeValid(): Boolean {
        return verifyCode.isNotEmpty()
    }

    private fun isPwdValid(): Boolean {
        return ContentFormatter.isValidPassword(pwd)
    }

    private fun pwdConfirmValid(): Boolean {
        // An empty confirmation fails even when pwd is also empty. Otherwise it must match pwd
        // exactly, so "abc123" against "abc12" fails.
        return pwdConfirm.isNotEmpty() && pwd == pwdConfirm
    }

    fun setBindErrorHint(errorHint: DirectoryArgs) {
        _bindErrorHint.value = Event(errorHint)
    }

    fun setPwd(pwd: Editable?) {

        // A null Editable leaves the stored value unchanged, and the other setters below follow
        // the same rule.
        if (pwd != null)
            this.pwd = pwd.toString()
    }

    fun setConfirmPwd(pwdConfirm: Editable?) {

        if (pwdConfirm != null)
            this.pwdConfirm = pwdConfirm.toString()
    }

    fun setVerifyCode(verifyCode: Editable?) {

        if (verifyCode != null)
            this.verifyCode = verifyCode.toString()
    }

    private fun isMobileInputValid(): Boolean {

        val isCodeValid = isCodeValid()
        val isMobileValid = isMobileValid()

        setMobileErrorHint(MobileErrorHint(!isCodeValid, !isMobileValid))

        return isCodeValid && isMobileValid
    }

    private fun isMobileValid(): Boolean {
        return mobile.isNotEmpty()
    }

    fun setMobileErrorHint(errorHint: MobileErrorHint) {

        _mobileErrorHint.value = Event(errorHint)
    }

    fun setCountryCode(code: String) {
        this.countryCode = code

        // Keeps the mobile flag from the last posted hint and works out only the country flag
        // again. If no hint has been posted yet, only the country flag is given.
        mobileErrorHint.value?.content?.let {
            setMobileErrorHint(MobileErrorHint(!isCodeValid(), it.mobileError))
        }
            ?: run {
                setMobileErrorHint(MobileErrorHint(!isCodeValid()))
            }
    }

    fun setMobile(mobile: Editable?) {

        if (mobile != null)
            this.mobile = mobile.toString()
    }

    override fun onCleared() {
        super.onCleared()

        // Cancels the countdown at the end of the model's life so that it doesn't go on running
        // after the model has been cleared.
        cancelVerifyCountdown()
    }
}

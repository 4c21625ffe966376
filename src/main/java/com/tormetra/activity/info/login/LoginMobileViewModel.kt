/*
 * Holds the typed country code, mobile number and password, checks them, and sends a LoginBody to
 * the inherited login on the IO dispatcher. Error flags are posted as Event-wrapped LoginErrorHint
 * values. The fragment reads the current value back, changes one flag and posts it again, so each
 * update keeps the other two flags.
 */
package com.tormetra.activity.info.login

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.model.body.LoginBody
import wb.ContentFormatter
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginMobileViewModel : AbsLoginViewModel() {

    /**
     * All three start empty. An empty country code or mobile fails validation until the fragment's
     * setters fill them in.
     */
    private var countryCode: String = String()
    private var mobile: String = String()
    private var pwd: String = String()

    private val _mobileErrorHint = MutableLiveData<Event<LoginErrorHint>>()
    val mobileErrorHint: LiveData<Event<LoginErrorHint>> = _mobileErrorHint

    private fun isMobileInputValid(): Boolean {
        // All three checks run before combining, rather than short-circuiting, so every invalid
        // field is flagged at once. For example, an empty code, a mobile of "912" and a bad
        // password post (true, false, true) and return false.
        val isCountryCodeValid = isCodeValid()
        val isMobileCodeValid = isMobileValid()
        val isPwdValid = isPwdValid()

        val errorHintBean = LoginErrorHint(
            countryCodeError = !isCountryCodeValid,
            mobileError = !isMobileCodeValid,
            pwdError = !isPwdValid
        )
        // The hint is posted on every check, even when all fields are valid, so old errors are
        // cleared.
        setMobileErrorHint(errorHintBean)
        return isCountryCodeValid && isMobileCodeValid && isPwdValid
    }

    private fun isCodeValid(): Boolean {
        return countryCode.isNotEmpty()
    }

    private fun isMobileValid(): Boolean {
        return mobile.isNotEmpty()
    }

    private fun isPwdValid(): Boolean {
        return ContentFormatter.isPasswordValid(pwd)
    }

    fun onClickMobileLogin() {
        if (isMobileInputValid()) {
            // Invalid input stops here: no request is made and only the error flags change.
            viewModelScope.launch(Dispatchers.IO) {
                login(
                    LoginBody(
                        countryCode = countryCode,
                        mobile = ContentFormatter.formatMobile(countryCode, mobile),
                        pwd = pwd
                    )
                )
            }
        }
    }

    fun setCountryCode(code: String) {
        countryCode = code
        // Only the country-code flag is recomputed, and the mobile and password flags are copied
        // from the last hint. If no hint exists yet, only countryCodeError is passed.
        val errorHintBean = _mobileErrorHint.value?.content?.let {
            LoginErrorHint(
                countryCodeError = !isCodeValid(),
                mobileError = it.mobileError,
                pwdError = it.pwdError
            )
        } ?: LoginErrorHint(countryCodeError = !isCodeValid())
        setMobileErrorHint(errorHintBean)
    }

    fun setMobile(s: Editable?) {
        // A null Editable keeps the previous value.
        s?.let { mobile = it.toString() }
    }

    fun setPwd(s: Editable?) {
        s?.let { pwd = it.toString() }
    }

    fun setMobileErrorHint(errorHint: LoginErrorHint) {
        // setValue on LiveData must run on the main thread, so this is called from click and
        // text-watcher callbacks, not from the IO coroutine.
        _mobileErrorHint.value = Event(errorHint)
    }
}

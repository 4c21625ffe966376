/*
 * Holds the forgot-password form input and checks it before starting network work on
 * Dispatchers.IO. The fragment pushes each field's text through the set methods and reads error
 * hints back as Event-wrapped LiveData. A code request needs only a valid email, while a password
 * reset needs all four checks to pass. Email errors from accountErrorHint are merged into
 * emailErrorHint, so the fragment observes a single stream. The verification countdown is seeded
 * from stored bind info at creation and cancelled when the view model is cleared.
 */
package com.tormetra.activity.info.forget

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.model.body.BindBody
import com.tormetra.model.body.VerifyCodeBody
import wb.ContentFormatter
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForgetPwdMailViewModel : AbsForgetPwdViewModel() {
    /**
     * MediatorLiveData lets this stream forward accountErrorHint while still accepting values from
     * setMailErrorHint.
     */
    private val _emailErrorHint = MediatorLiveData<Event<Boolean>>()
    val emailErrorHint: LiveData<Event<Boolean>> = _emailErrorHint

    private val _bindErrorHint = MutableLiveData<Event<IntroModel>>()
    val bindErrorHint: LiveData<Event<IntroModel>> = _bindErrorHint

    /**
     * These hold the latest field texts. An empty verifyCode or pwdConfirm fails its check.
     */
    private var email = ""
    private var verifyCode = ""
    private var pwd = ""
    private var pwdConfirm = ""

    init {
        // Starts the countdown from the stored mail countdown value, so the verification button
        // state continues from it.
        appModel.getBindInfo().mailCountDown.also(::setVerifyCodeCountdown)
        _emailErrorHint.addSource(accountErrorHint) {
            _emailErrorHint.value = it
        }
    }

    fun onClickGetVerifyCode() {
        // The check runs before the launch because it sets LiveData values, which must happen on
        // the main thread.
        if (!isEmailInputValid()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            VerifyCodeBody(action = "forgetPw", email = email).also {
                getVerifyCode(it)
            }
        }
    }

    fun onClickSend() {
        if (!isBindInputValid()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            BindBody(
                pwdConfirm = pwdConfirm,
                pwd = pwd,
                code = verifyCode,
                email = email
            ).also {
                resetPwd(it)
            }
        }
    }

    private fun isEmailInputValid(): Boolean {
        val isAccountValid = isEmailValid()
        setMailErrorHint(!isAccountValid)
        return isAccountValid
    }

    private fun isBindInputValid(): Boolean {
        // All four checks run before they are combined, so every failing field gets its hint at
        // once. For example, a valid email and password with an empty code and a mismatched
        // confirmation produce verifyCodeError and pwdConfirmError true, and the method returns
        // false.
        val isAccountValid = isEmailValid()
        val isVerifyCodeValid = isVerifyCodeValid()
        val isPwdValid = isPwdValid()
        val isPwdMatchValid = pwdConfirmValid()
        setBindErrorHint(
            IntroModel(
                mailError = !isAccountValid,
                verifyCodeError = !isVerifyCodeValid,
                pwdError = !isPwdValid,
                pwdConfirmError = !isPwdMatchValid
            )
        )
        return isAccountValid && isVerifyCodeValid && isPwdValid && isPwdMatchValid
    }

    private fun isEmailValid() = ContentFormatter.checkEmail(email)

    private fun isPwdValid(): Boolean {
        val isMatch = ContentFormatter.checkPwd(pwd)
        return isMatch
    }

    private fun isVerifyCodeValid() = verifyCode.isNotEmpty()

    private fun pwdConfirmValid(): Boolean {
        // For example, "abc" and "abc" passes, "abc" and "abd" fails, and two empty strings fail
        // because of the isNotEmpty check.
        val isMatch = pwd == pwdConfirm && pwdConfirm.isNotEmpty()
        return isMatch
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so it does not keep running after this view model is gone.
        cancelVerifyCountdown()
    }

    fun setBindErrorHint(errorHint: IntroModel) {
        _bindErrorHint.value = Event(errorHint)
    }

    fun setConfirmPwd(editable: Editable?) {
        // A null Editable leaves the previous value unchanged.
        editable?.run {
            pwdConfirm = toString()
        }
    }

    fun setEmail(editable: Editable?) {
        editable?.run {
            email = toString()
        }
    }

    fun setMailErrorHint(hint: Boolean) {
        _emailErrorHint.value = Event(hint)
    }

    fun setPwd(editable: Editable?) {
        editable?.run {
            pwd = toString()
        }
    }

    fun setVerifyCode(editable: Editable?) {
        editable?.run {
            verifyCode = toString()
        }
    }
}

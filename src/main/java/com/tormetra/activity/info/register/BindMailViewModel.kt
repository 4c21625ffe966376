/*
 * Collects the email, verification code, password and confirmation into private fields as editor
 * callbacks arrive, checks them, and only when the checks pass launches an IO coroutine that
 * builds a BindBody or VerifyCodeBody and hands it to the inherited bind or getVerifyCode. Each
 * check posts its result first, as an Event wrapping either a BindMailErrorHint or a Boolean, so
 * the view can show or clear error texts. The verification countdown is seeded in init from
 * appModel's bind info and cancelled in onCleared.
 */
package com.tormetra.activity.info.register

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

class BindMailViewModel: AbsBindViewModel() {

    /**
     * Besides this source, setMailErrorHint writes the value directly, so both paths feed the one
     * LiveData exposed below.
     */
    private val _emailErrorHint = MediatorLiveData<Event<Boolean>>().apply {
        addSource(accountErrorHint) { onEmailHintChanged(it) }
    }
    val emailErrorHint: LiveData<Event<Boolean>> = _emailErrorHint

    // Only reads the current hint; nothing is forwarded from the account hint.
    private fun onEmailHintChanged(g: Event<*>?) {
        _emailErrorHint.value
    }

    private var _bindErrorHint = MutableLiveData<Event<BindMailErrorHint>>()
    val bindErrorHint: LiveData<Event<BindMailErrorHint>> = _bindErrorHint

    /**
     * All inputs start empty, so clicking bind or get-code before any setter runs fails validation
     * and only posts error hints.
     */
    private var email = ""
    private var verifyCode = ""
    private var pwd = ""
    private var pwdConfirm = ""

    init {
        setVerifyCodeCountdown(appModel.getBindInfo().mailCountDown)
    }

    override fun onCleared() {
        super.onCleared()
        cancelVerifyCountdown()
    }

    fun onClickBind() {
        // Validation runs before the coroutine starts, so the hint LiveData is written with value
        // on the calling thread, which LiveData requires to be the main thread.
        if (!isBindInputValid()) return
        viewModelScope.launch(Dispatchers.IO) {
            BindBody(
                pwd = pwd,
                code = verifyCode,
                pwdConfirm = pwdConfirm,
                email = email
            ).let {
                bind(it)
            }
        }
    }

    fun onClickGetVerifyCode() {
        if (!isEmailInputValid()) return
        viewModelScope.launch(Dispatchers.IO) {
            VerifyCodeBody(
                action = "binding",
                email = email
            ).let {
                getVerifyCode(it)
            }
        }
    }

    fun setBindErrorHint(errorHint: BindMailErrorHint) {
        _bindErrorHint.value = Event(errorHint)
    }

    fun setConfirmPwd(editable: Editable?) {
        // A null Editable leaves the previous value in place instead of clearing it; the other
        // setters follow the same rule.
        editable?.let { pwdConfirm = it.toString() }
    }

    fun setEmail(editable: Editable?) {
        editable?.let { email = it.toString() }
    }

    fun setMailErrorHint(hint: Boolean) {
        _emailErrorHint.value = Event(hint)
    }

    fun setPwd(editable: Editable?) {
        editable?.let { pwd = it.toString() }
    }

    fun setVerifyCode(editable: Editable?) {
        editable?.let { verifyCode = it.toString() }
    }

    /**
     * All four checks run before combining, with no short-circuit, so every field's error flag is
     * posted at once; e.g. a valid email and password, an empty code and a mismatched confirmation
     * post BindMailErrorHint(false, true, false, true) and return false.
     */
    private fun isBindInputValid(): Boolean {
        val emailValid: Boolean = isEmailValid()
        val verifyCodeValid: Boolean = isVerifyCodeValid()
        val pwdValid: Boolean = isPwdValid()
        val pwdConfirmValid: Boolean = pwdConfirmValid()

        BindMailErrorHint(
            !emailValid,
            !verifyCodeValid,
            !pwdValid,
            !pwdConfirmValid
        ).apply {
            setBindErrorHint(this)
        }

        return emailValid && verifyCodeValid && pwdValid && pwdConfirmValid
    }

    private fun isEmailInputValid(): Boolean {
        val emailValid = isEmailValid()
        setMailErrorHint(!emailValid)
        return emailValid
    }

    private fun isEmailValid(): Boolean = ContentFormatter.isEmail(email)

    private fun isPwdValid(): Boolean = ContentFormatter.isPassword(pwd)

    private fun isVerifyCodeValid(): Boolean = verifyCode.isNotEmpty()

    /**
     * Only requires a non-empty exact match with pwd; e.g. "abc" and "abc" pass here even if
     * isPwdValid rejects "abc".
     */
    private fun pwdConfirmValid(): Boolean = pwdConfirm.isNotEmpty() && pwd == pwdConfirm

}

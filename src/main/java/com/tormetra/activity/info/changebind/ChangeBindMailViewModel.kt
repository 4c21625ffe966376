/*
 * Holds the change-bound-mail form: setEmail and setVerifyCode store the field text, and the two
 * click handlers validate it before calling the base view model's request methods on
 * Dispatchers.IO. Each click first posts its error hint state, so valid fields clear their hints
 * and invalid ones show them, and only fully valid input is sent. Any emission of the base class's
 * accountErrorHint marks the mail field as wrong. The verify-code countdown is started from the
 * bind info's mail countdown when the view model is created and cancelled in onCleared.
 */
package com.tormetra.activity.info.changebind

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.model.body.ChangeMailBody
import com.tormetra.model.body.VerifyCodeBody
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wb.ContentFormatter

class ChangeBindMailViewModel : AbsChangeBindViewModel() {

    /**
     * A MediatorLiveData so it can be fed by accountErrorHint as well as by setMailErrorHint.
     */
    private val _emailErrorHint = MediatorLiveData<Event<Boolean>>()
    val emailErrorHint: LiveData<Event<Boolean>> = _emailErrorHint

    private val _bindErrorHint = MutableLiveData<Event<ErrorHintState>>()
    val bindErrorHint: LiveData<Event<ErrorHintState>> = _bindErrorHint

    private var email = ""
    private var verifyCode = ""

    init {
        // An account error (the address is refused) marks the mail field.
        _emailErrorHint.addSource(accountErrorHint) { setMailErrorHint(true) }
        setVerifyCodeCountdown(appModel.getBindInfo().mailCountDown)
    }

    private fun isEmailValid(): Boolean = ContentFormatter.isEmail(email)

    private fun isVerifyCodeValid(): Boolean = verifyCode.isNotEmpty()

    override fun onCleared() {
        super.onCleared()
        cancelVerifyCountdown()
    }

    /**
     * With a valid address and an empty code, the hint posted is ErrorHintState(false, true) and
     * no request is sent.
     */
    fun onClickBind() {
        val isEmailValid = isEmailValid()
        val isVerifyCodeValid = isVerifyCodeValid()
        setBindErrorHint(ErrorHintState(!isEmailValid, !isVerifyCodeValid))
        if (!isEmailValid || !isVerifyCodeValid) return
        // Runs off the main thread; the result is handled by changeBind in the base view model.
        viewModelScope.launch(Dispatchers.IO) {
            changeBind(ChangeMailBody(code = verifyCode, email = email))
        }
    }

    /**
     * Only the address is checked here; the code field plays no part in requesting a code.
     */
    fun onClickGetVerifyCode() {
        val isEmailValid = isEmailValid()
        setMailErrorHint(!isEmailValid)
        if (!isEmailValid) return
        viewModelScope.launch(Dispatchers.IO) {
            getVerifyCode(VerifyCodeBody(action = BIND_ACTION, email = email))
        }
    }

    fun setBindErrorHint(errorHint: ErrorHintState) {
        _bindErrorHint.value = Event(errorHint)
    }

    fun setMailErrorHint(isError: Boolean) {
        _emailErrorHint.value = Event(isError)
    }

    fun setEmail(s: Editable?) {
        // A null Editable leaves the stored address unchanged.
        s?.let { email = it.toString() }
    }

    fun setVerifyCode(s: Editable?) {
        // A null Editable leaves the stored code unchanged.
        s?.let { verifyCode = it.toString() }
    }
}

/*
 * Checks the user's password through MemberRepository before a binding change, then tells the
 * screen either to move on or to show an error. setPassword stores the typed text. onClickSend
 * rejects an empty password with a true error hint; otherwise it calls checkPassword on the IO
 * dispatcher and handles each result collected from the returned flow. A Success holding true
 * posts launchChangeBind, and error results become dialog beans through genErrorDialogBean.
 */
package com.tormetra.activity.info.changebind

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.app.BaseViewModel
import com.tormetra.model.body.CheckPwdBody
import event.Event
import db.MemberRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import api.ApiResult
import org.koin.core.component.inject
import extensions.getString

class ChangeBindPwdViewModel : BaseViewModel() {

    private val memberRepo: MemberRepository by inject()

    private val _pwdErrorHint = MutableLiveData<Event<Boolean>>()
    val pwdErrorHint: LiveData<Event<Boolean>> = _pwdErrorHint

    private val _launchChangeBind = MutableLiveData<Event<Unit>>()
    val launchChangeBind: LiveData<Event<Unit>> = _launchChangeBind

    private var pwd = ""

    private suspend fun checkPwd(input: CheckPwdBody) {
        memberRepo.checkPassword(input).collect { it ->
            when (it) {
                is ApiResult.Success -> {
                    // postValue is needed because collection runs on IO; a Success holding false
                    // neither navigates nor shows an error.
                    if (it.data) _launchChangeBind.postValue(Event(Unit))
                }

                is ApiResult.ErrorResource -> {
                    val errorResp = it.data
                    // Uses the server title and message when both are present, falls back to the
                    // c_error title when only a message exists, and otherwise uses the default
                    // dialog; a null errorResp or error produces no dialog.
                    errorResp?.error?.let { error ->
                        if (!error.title.isNullOrEmpty() && !error.msg.isNullOrEmpty()) {
                            genErrorDialogBean(error.title, error.msg)
                        } else if (!error.msg.isNullOrEmpty()) {
                            genErrorDialogBean(getString(R.string.c_error), error.msg)
                        } else {
                            genErrorDialogBean()
                        }
                    }
                }

                else -> genErrorDialogBean()
            }
        }
    }

    private fun isPwdValid(): Boolean = pwd.isNotEmpty()

    // -- Events --------------------------------------------------------------

    fun onClickSend() {
        // An empty password never reaches the repository; the hint is set through value, so this
        // runs on the main thread.
        if (!isPwdValid()) {
            setPwdErrorHint(true)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            checkPwd(CheckPwdBody(pwd))
        }
    }

    // -- Setter --------------------------------------------------------------

    fun setPassword(s: Editable?) {
        // A null Editable keeps the previously stored password.
        s?.let { this.pwd = it.toString() }
    }

    fun setPwdErrorHint(isError: Boolean) {
        _pwdErrorHint.value = Event(isError)
    }
}

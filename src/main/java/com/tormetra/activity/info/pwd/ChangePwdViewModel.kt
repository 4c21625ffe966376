/*
 * Holds the three fields of a change-password form, checks them on send and submits them through
 * the member repository. Setters copy editor text into private fields. onClickSend validates all
 * three fields, publishes an ErrorHintState that flags each failed field, and launches the request
 * on IO only when every check passes. A success result shows a dialog whose callback emits
 * backInfoPage. A failure shows an error dialog that uses the server's title and message when they
 * are present.
 */
package com.tormetra.activity.info.pwd

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.app.BaseViewModel
import com.tormetra.model.body.ChangePwdBody
import db.MemberRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import xb.ColorResolver
import api.ApiResult
import state.ErrorHintState
import wb.ContentFormatter
import event.Event

class ChangePwdViewModel : BaseViewModel() {

    // region Fields

    private val memberRepo: MemberRepository by inject()
    private val _errorHint = MutableLiveData<Event<ErrorHintState>>()
    val errorHint: LiveData<Event<ErrorHintState>> = _errorHint
    /**
     * Fired from the success dialog's callback to tell the UI to go back.
     */
    val backInfoPage = MutableLiveData<Event<Unit>>()
    private var pwd = ""
    private var newPwd = ""
    private var pwdConfirm = ""

    // endregion


    // region Init

    private suspend fun changePwd(input: ChangePwdBody) {
        // Collection runs on the IO dispatcher that onClickSend launched.
        memberRepo.changePwd(input)
            .collect {
                when (it) {
                    is ApiResult.Success -> {
                        // On success the data splits into the dialog title and content.
                        val (title, content) = it.data
                        genSuccessDialogBean(title, content) { backInfoPage.value = Event(Unit) }
                    }
                    is ApiResult.ErrorResource -> it.data?.error?.let { err ->
                        @Suppress("NAME_SHADOWING") val errorTitle = err.title
                        val errorMsg = err.msg

                        // If both title and message are present, they are used as given. If only
                        // the message is present, a local failure title is used with it. Otherwise
                        // a generic error dialog is shown. When data or error is null, the let
                        // block is skipped and no dialog appears.
                        when {
                            !errorTitle.isNullOrEmpty() && !errorMsg.isNullOrEmpty() -> {
                                genErrorDialogBean(errorTitle, errorMsg)
                            }
                            errorTitle.isNullOrEmpty() && !errorMsg.isNullOrEmpty() -> {
                                genErrorDialogBean(
                                    ColorResolver.getString(R.string.change_password_fail_title),
                                    errorMsg
                                )
                            }
                            // Otherwise.
                            else -> genErrorDialogBean()
                        }
                    }
                    else -> genErrorDialogBean()
                }
            }
    }

    /**
     * All three checks run before they are combined, so one press flags every bad field. The hint
     * is published even when everything passes, which sends all flags as false. Because
     * setErrorHint sets a value directly, this must run on the main thread.
     */
    private fun isInputValid() =
        isPwdValid().let { currentPwdValid ->
            newPwdValid().let { newPwdValid ->
                pwdConfirmValid().let { confirmPwdValid ->
                    setErrorHint(
                        ErrorHintState(
                            isErrorPwd = !currentPwdValid,
                            isErrorNewPwd = !newPwdValid,
                            isErrorPwdConfirm = !confirmPwdValid
                        )
                    )
                    currentPwdValid && newPwdValid && confirmPwdValid
                }
            }
        }

    private fun isPwdValid() = pwd.isNotEmpty()

    /**
     * What counts as a valid new password is decided entirely by ContentFormatter.isValidPassword.
     */
    private fun newPwdValid() = ContentFormatter.isValidPassword(newPwd)

    /**
     * Fails on an empty confirmation even when the new password is also empty, whatever
     * isValidPassword says.
     */
    private fun pwdConfirmValid() = pwdConfirm.isNotEmpty() && newPwd == pwdConfirm

    fun onClickSend() {
        if (!isInputValid()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The fields are read when the coroutine runs, not when the button is pressed.
            changePwd(ChangePwdBody(pwd, newPwd, pwdConfirm))
        }
    }

    fun setConfirmPwd(editable: Editable?) {
        // A null editable keeps the previous value instead of clearing it. The other setters work
        // the same way.
        editable?.toString()?.let { pwdConfirm = it }
    }

    fun setErrorHint(errorHint: ErrorHintState) {
        _errorHint.value = Event(errorHint)
    }

    fun setNewPwd(editable: Editable?) {
        editable?.toString()?.let { newPwd = it }
    }

    fun setPwd(editable: Editable?) {
        editable?.toString()?.let { pwd = it }
    }

    // endregion

}

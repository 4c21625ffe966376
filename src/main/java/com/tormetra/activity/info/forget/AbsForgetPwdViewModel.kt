/*
 * Runs the forgot-password flow: requesting a verification code, resetting the password and
 * reloading user info, turning each repository result into a dialog or a LiveData event. Each
 * repository flow is collected, and its results are sorted by type: Success, ErrorResource, or
 * anything else. Error bodies are read as ErrorResp and mapped to a title and message, with a
 * default title string as fallback. Countdown states from the injected VerifyCodeModel are
 * mirrored into verifyCodeBtnState by the mediator source registered in init.
 */
package com.tormetra.activity.info.forget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.app.BaseViewModel
import com.tormetra.model.body.BindBody
import com.tormetra.model.body.VerifyCodeBody
import com.tormetra.model.response.ErrorResp
import db.MemberRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.ApiResult
import oa.VerifyCodeModel
import org.koin.core.component.inject
import event.Event
import xb.ColorResolver

abstract class AbsForgetPwdViewModel : BaseViewModel()
{
    companion object
    {
        const val BIND_ACTION = "forgetPw"
    }

    private val memberRepo : MemberRepository by inject()

    private val verifyModel : VerifyCodeModel by inject()

    /**
     * Posted true only when the verify-code request fails with HTTP code 401, instead of showing
     * an error dialog.
     */
    val accountErrorHint = MutableLiveData<Event<Boolean>>()

    /**
     * Kept private and mutable so only init can feed it; observers see it through the read-only
     * verifyCodeBtnState.
     */
    private var _verifyCodeBtnState = MediatorLiveData<Event<Pair<String, Boolean>>>()

    /**
     * Fires after getUserInfo succeeds, or when the success dialog callback from resetPwd runs.
     */
    val backLogInPage = MutableLiveData<Event<Unit>>()

    init
    {
        // Forward every countdown state of the verify model to the button state
        _verifyCodeBtnState.addSource(verifyModel.verifyCodeState) {
            // Each state from verifyCodeState is wrapped in a new Event before being set on the
            // mediator.
            _verifyCodeBtnState.value = Event(it)
        }
    }

    fun cancelVerifyCountdown()
    {
        // Cancels the running countdown job on the shared VerifyCodeModel.
        verifyModel.countdownJob.cancel()
    }

    fun getUserInfo()
    {
        // Runs on Dispatchers.IO, so results below are published with postValue rather than value.
        viewModelScope.launch(Dispatchers.IO) {
            memberRepo.getUserInfo()
                .collect {
                    when (it)
                    {
                        is ApiResult.Success<*> ->
                        {
                            backLogInPage.postValue(Event(Unit))
                        }
                        else ->
                        {
                            genErrorDialogBean()
                        }
                    }
                }
        }
    }

    /**
     * Suspends while the repository flow is collected, so the caller chooses the scope and
     * dispatcher.
     */
    suspend fun getVerifyCode(param : VerifyCodeBody)
    {
        memberRepo.sendVerifyCode(param)
            .collect {
            var msg : String?
            when (it)
            {
                is ApiResult.Success ->
                {
                    // An empty first element falls back to the default title string. For example,
                    // ("", "Code sent") shows that default title with "Code sent".
                    msg = it.data.first.ifEmpty { ColorResolver.getString(com.tormetra.R.string.dialog_api_def_error_title) }
                    genSuccessDialogBean(msg, it.data.second)
                    // reset is called before startCountdown, so the model is reset before each new
                    // countdown begins.
                    verifyModel.reset()
                    verifyModel.startCountdown()
                }
                is ApiResult.ErrorResource ->
                {
                    when (it.code)
                    {
                        401 ->
                        {
                            accountErrorHint.postValue(Event(true))
                        }
                        else ->
                        {
                            // A null ErrorResp or null error shows nothing. If both title and msg
                            // are present, both are used. If only msg is present, it is paired
                            // with the default title. If msg is missing, the default error dialog
                            // is shown. For example, title "" and msg "Expired" gives the default
                            // title with "Expired".
                            with(it.data as ErrorResp?)
                            {
                                this?.error?.let { errorInfo ->
                                    if (errorInfo.title.isNullOrEmpty() ||
                                        errorInfo.msg.isNullOrEmpty())
                                    {
                                        if (errorInfo.msg.isNullOrEmpty())
                                        {
                                            genErrorDialogBean()
                                        }
                                        else
                                        {
                                            genErrorDialogBean(ColorResolver.getString(com.tormetra.R.string.dialog_api_def_error_title), errorInfo.msg)
                                        }
                                    }
                                    else
                                    {
                                        genErrorDialogBean(errorInfo.title, errorInfo.msg)
                                    }
                                }
                            }
                        }
                    }
                }
                else ->
                {
                    // Any result that is neither Success nor ErrorResource gets the default error
                    // dialog.
                    genErrorDialogBean()
                }
            }
        }
    }

    val verifyCodeBtnState : LiveData<Event<Pair<String, Boolean>>> get() = _verifyCodeBtnState

    fun getVerifyCodeLimit() : String
    {
        // Read from the bind info held by appModel, which BaseViewModel provides.
        return appModel.getBindInfo().verifyCodeLimit
    }

    suspend fun resetPwd(info : BindBody)
    {
        memberRepo.resetPassword(info)
            .collect {
            when (it)
            {
                is ApiResult.Success ->
                {
                    val msg = it.data.first.ifEmpty { ColorResolver.getString(com.tormetra.R.string.dialog_api_def_error_title) }
                    // The callback sets value rather than posting it, so the dialog must invoke it
                    // on the main thread.
                    genSuccessDialogBean(msg, it.data.second) { backLogInPage.value = Event(Unit) }
                }
                is ApiResult.ErrorResource ->
                {
                    // Uses the same title and msg fallbacks as getVerifyCode, but has no separate
                    // 401 branch.
                    with(it.data as ErrorResp?)
                    {
                        this?.error?.let { errorInfo ->
                            if (errorInfo.title.isNullOrEmpty() ||
                                errorInfo.msg.isNullOrEmpty())
                            {
                                if (errorInfo.msg.isNullOrEmpty())
                                {
                                    genErrorDialogBean()
                                }
                                else
                                {
                                    genErrorDialogBean(ColorResolver.getString(com.tormetra.R.string.dialog_api_def_error_title), errorInfo.msg)
                                }
                            }
                            else
                            {
                                genErrorDialogBean(errorInfo.title, errorInfo.msg)
                            }
                        }
                    }
                }
                else ->
                {
                    genErrorDialogBean()
                }
            }
        }
    }

    fun setVerifyCodeCountdown(countdown : Int)
    {
        // Writes the countdown directly onto the injected VerifyCodeModel that this ViewModel
        // shares with init and getVerifyCode.
        verifyModel.countdown = countdown
    }
}

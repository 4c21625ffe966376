/*
 * Changes the member's bound mobile number or email address. It requests a verification code,
 * submits the change, and reports results through one-shot Event LiveData and the base class's
 * dialog helpers. A successful code request restarts the countdown in VerifyCodeModel, and init
 * mirrors that model's state into verifyCodeBtnState. A successful change refreshes user info,
 * which then posts backInfoPage. Failures become error dialogs or the account error hint.
 */
package com.tormetra.activity.info.changebind

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.app.BaseViewModel
import com.tormetra.model.body.ChangeMailBody
import com.tormetra.model.body.ChangeMobileBody
import com.tormetra.model.body.VerifyCodeBody
import com.tormetra.model.response.ErrorResp
import db.AppRepo
import db.MemberRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.ApiResult
import oa.VerifyCodeModel
import org.koin.core.component.get
import event.Event
import xb.ColorResolver

abstract class AbsChangeBindViewModel : BaseViewModel() {

    /**
     * All three dependencies come from Koin lazily, but verifyModel is resolved during
     * construction because init reads it.
     */
    private val memberRepo by lazy { get<MemberRepository>() }
    private val appRepo by lazy { get<AppRepo>() }
    private val verifyModel by lazy { get<VerifyCodeModel>() }

    /**
     * Posts true only when the verification code request returns HTTP 401.
     */
    val accountErrorHint = MutableLiveData<Event<Boolean>>()

    /**
     * The only source is verifyModel.verifyCodeState, added in init, so the UI sees this private
     * mediator only through its read-only getter.
     */
    private var _verifyCodeBtnState = MediatorLiveData<Event<Pair<String, Boolean>>>()
    val verifyCodeBtnState: LiveData<Event<Pair<String, Boolean>>>
        get() = _verifyCodeBtnState

    val updateBindTab = MutableLiveData<Event<Unit>>()

    val backInfoPage = MutableLiveData<Event<Unit>>()

    /**
     * Suspends in the caller's coroutine while the repository flow is collected, so every emitted
     * result is handled in order.
     */
    suspend fun getVerifyCode(input: VerifyCodeBody) {
        memberRepo.sendVerifyCode(input).collect {
            when (it) {
                is ApiResult.Success -> {
                    // The first item of the success pair is the dialog title and the second is its
                    // message; an empty title falls back to the generic error title.
                    val title = it.data.first.ifEmpty { ColorResolver.getString(R.string.title_something_wrong) }
                    genSuccessDialogBean(title, it.data.second)
                    // The model is reset before the countdown starts, so a repeated successful
                    // request goes through the same steps.
                    verifyModel.reset()
                    verifyModel.startCountdown()
                }
                is ApiResult.ErrorResource -> when (it.code) {
                    401 -> {
                        accountErrorHint.postValue(Event(true))
                    }
                    // Unlike other error codes, a 403 dialog gets getAppInfo as its action. Acting
                    // on it refreshes app info and then posts updateBindTab. If the error body or
                    // its error field is null, no dialog appears.
                    403 -> {
                        (it.data as ErrorResp?)?.error?.let { resp ->
                            when {
                                // Title "A" with msg "B" shows A/B. A null title with msg "B"
                                // shows the generic title with B. An empty msg shows the default
                                // dialog, even when a title exists.
                                !resp.title.isNullOrEmpty() && !resp.msg.isNullOrEmpty() -> {
                                    genErrorDialogBean(resp.title, resp.msg) { getAppInfo() }
                                }
                                !resp.msg.isNullOrEmpty() -> {
                                    genErrorDialogBean(ColorResolver.getString(R.string.title_something_wrong), resp.msg) { getAppInfo() }
                                }
                                else -> {
                                    genErrorDialogBean()
                                }
                            }
                        }
                    }
                    else -> {
                        (it.data as ErrorResp?)?.error?.let { resp ->
                            when {
                                !resp.title.isNullOrEmpty() && !resp.msg.isNullOrEmpty() -> {
                                    genErrorDialogBean(resp.title, resp.msg)
                                }
                                !resp.msg.isNullOrEmpty() -> {
                                    genErrorDialogBean(ColorResolver.getString(R.string.title_something_wrong), resp.msg)
                                }
                                else -> {
                                    genErrorDialogBean()
                                }
                            }
                        }
                    }
                }
                else -> genErrorDialogBean()
            }
        }
    }

    /**
     * Runs on Dispatchers.IO, so results are posted with postValue instead of being set directly.
     */
    private fun getUserInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            memberRepo.getUserInfo().collect {
                when (it) {
                    is ApiResult.Success -> {
                        // Only fires after the user info reload succeeds, so the info page is
                        // reopened with refreshed data.
                        backInfoPage.postValue(Event(Unit))
                    }
                    else -> {
                        genErrorDialogBean()
                    }
                }
            }
        }
    }

    internal fun getAppInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            appRepo.getAppInfo().collect {
                when (it) {
                    is ApiResult.Success -> {
                        updateBindTab.postValue(Event(Unit))
                    }
                    else -> {
                        genErrorDialogBean()
                    }
                }
            }
        }
    }

    fun cancelVerifyCountdown() {
        // Only cancels the timer; the stored countdown value is left as it is.
        verifyModel.timer.cancel()
    }

    /**
     * Only stores the value on the shared model and does not start the timer.
     */
    fun setVerifyCodeCountdown(countdown: Int) {
        verifyModel.countdown = countdown
    }

    /**
     * A success does not post an event directly; it chains getUserInfo, and only that call's
     * success posts backInfoPage.
     */
    suspend fun changeBind(input: ChangeMobileBody) {
        memberRepo.changeMobile(input).collect {
            when (it) {
                is ApiResult.Success -> {
                    getUserInfo()
                }
                is ApiResult.ErrorResource ->
                    (it.data as ErrorResp?)?.error?.let { resp ->
                        when {
                            !resp.title.isNullOrEmpty() && !resp.msg.isNullOrEmpty() ->
                                genErrorDialogBean(resp.title, resp.msg)
                            !resp.msg.isNullOrEmpty() ->
                                genErrorDialogBean(ColorResolver.getString(R.string.title_something_wrong), resp.msg)
                            else ->
                                genErrorDialogBean()
                        }
                    }
                else -> {
                    genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Mirrors the mobile overload; only the body type and the repository call differ.
     */
    suspend fun changeBind(input: ChangeMailBody) {
        memberRepo.changeMail(input).collect {
            when (it) {
                is ApiResult.Success -> {
                    getUserInfo()
                }
                is ApiResult.ErrorResource -> {
                    (it.data as ErrorResp?)?.error?.let { resp ->
                        when {
                            !resp.title.isNullOrEmpty() && !resp.msg.isNullOrEmpty() -> {
                                genErrorDialogBean(resp.title, resp.msg)
                            }
                            !resp.msg.isNullOrEmpty() -> {
                                genErrorDialogBean(ColorResolver.getString(R.string.title_something_wrong), resp.msg)
                            }
                            else -> {
                                genErrorDialogBean()
                            }
                        }
                    }
                }
                else -> {
                    genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Reads the limit text from appModel, which is inherited from BaseViewModel.
     */
    fun getVerifyCodeLimit(): String = appModel.getBindInfo().verifyCodeLimit

    companion object {
        const val BIND_ACTION = "changeBinding"
    }

    init {
        // The source callback runs on the main thread, so value is assigned directly, and each
        // emission is wrapped in a new Event.
        _verifyCodeBtnState.addSource(verifyModel.verifyCodeState) {
            _verifyCodeBtnState.value = Event(it)
        }
    }
}

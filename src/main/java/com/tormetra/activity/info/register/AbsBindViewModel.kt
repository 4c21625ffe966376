/*
 * Base view model for account-binding screens. It sends bind and verify-code requests through the
 * member repository, collects each result flow, and turns every state into a dialog or a LiveData
 * event. A successful bind leads to a user-info fetch whose success posts backInfoPage. A
 * forbidden verify-code reply leads to an app-info fetch whose success posts updateBindTab. The
 * verify-code button state is relayed from the injected verify-code model, and a successful send
 * restarts that model's countdown. bind and getVerifyCode are suspend functions, so the caller
 * chooses the coroutine scope.
 */
package com.tormetra.activity.info.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.app.BaseViewModel
import com.tormetra.model.body.BindBody
import com.tormetra.model.body.VerifyCodeBody
import db.AppRepo
import db.MemberRepository
import event.Event
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.ApiResult
import org.koin.core.component.inject
import extensions.getResString
import oa.VerifyCodeModel

/**
 * 账号绑定ViewModel基类
 */
abstract class AbsBindViewModel : BaseViewModel() {

    companion object {
        const val BIND_ACTION = "binding"
    }

    //用户信息相关
    private val memberRepo by inject<MemberRepository>()

    //应用信息相关
    private val appRepo by inject<AppRepo>()

    //验证码
    private val verifyModel by inject<VerifyCodeModel>()

    //账号错误提示
    val accountErrorHint = MutableLiveData<Event<Boolean>>()

    //验证码按钮状态
    private val _verifyCodeBtnState =
        MediatorLiveData<Event<Pair<String, Boolean>>>()

    //app信息拉取完成刷新绑定TAB
    val updateBindTab = MutableLiveData<Event<Unit>>()

    //用户信息拉取完成返回信息页
    val backInfoPage = MutableLiveData<Event<Unit>>()

    /**
     * Each pair the model emits is wrapped in a new Event before it reaches observers.
     * MediatorLiveData only watches its sources while it has an active observer itself.
     */
    init {
        //计时器状态-按钮状态
        _verifyCodeBtnState.addSource(verifyModel.btnState) { st ->
            _verifyCodeBtnState.value = Event(st)
        }
    }

    //获取app信息
    private fun getAppInfo() {
        // This runs on the IO dispatcher, so the event goes out with postValue rather than by
        // setting value. Every emitted result that is not Success shows the default error dialog.
        viewModelScope.launch(Dispatchers.IO) {
            appRepo.getAppInfo().collect {
                if (it is ApiResult.Success) {
                    updateBindTab.postValue(Event(Unit))
                } else {
                    genErrorDialogBean()
                }
            }
        }
    }

    //获取用户信息
    private fun getUserInfo() {
        // This follows the same pattern as getAppInfo. Its only caller is the callback of the
        // success dialog after a bind.
        viewModelScope.launch(Dispatchers.IO) {
            memberRepo.getUserInfo().collect {
                if (it is ApiResult.Success) {
                    backInfoPage.postValue(Event(Unit))
                } else {
                    genErrorDialogBean()
                }
            }
        }
    }

    //绑定请求-状态
    suspend fun bind(body: BindBody) {
        // Each state the flow emits is handled as it arrives. The Success data destructures into
        // title and message. For example, ("", "Bound") shows the default title with "Bound".
        // Closing that dialog triggers getUserInfo.
        memberRepo.bindAccountFlow(body).collect { state ->
            when (state) {
                is ApiResult.Success -> {
                    val (t, m) = state.data
                    //标题为空时使用默认标题
                    genSuccessDialogBean(
                        if (t.isEmpty()) getResString(com.tormetra.R.string.dialog_api_def_error_title) else t,
                        msg = m
                    ) {
                        getUserInfo()
                    }
                }
                is ApiResult.ErrorResource -> state.resp?.error?.let { error ->
                    if (!error.title.isNullOrEmpty() && !error.msg.isNullOrEmpty()) {
                        // If resp or its error is null, the let block is skipped and no dialog is
                        // shown. When both title and message are set, they are used as they are.
                        genErrorDialogBean(
                            error.title!!,
                            error.msg!!
                        )
                    } else if (!error.msg.isNullOrEmpty()) {
                        // When only the message is set, it is paired with the default title.
                        genErrorDialogBean(
                            getResString(com.tormetra.R.string.dialog_api_def_error_title),
                            error.msg!!
                        )
                    } else {
                        // When there is neither a title nor a message, the default error dialog is
                        // shown.
                        genErrorDialogBean()
                    }
                }
                else -> genErrorDialogBean()
            }
        }
    }

    //取消验证码倒计时
    fun cancelVerifyCountdown() = verifyModel.countdownJob.cancel()

    //验证码获取-状态
    suspend fun getVerifyCode(body: VerifyCodeBody) {
        memberRepo.sendVerifyCode(body).collect { state ->
            when (state) {
                is ApiResult.Success -> {
                    // The success dialog uses the same rule of falling back to the default title.
                    state.data.run {
                        val (t, m) = this
                        //标题为空时使用默认标题
                        genSuccessDialogBean(
                            if (t.isEmpty()) getResString(com.tormetra.R.string.dialog_api_def_error_title) else t,
                            msg = m
                        )
                    }
                    //启动验证码倒计时
                    verifyModel.reset()
                    // reset runs before start, so each successful send begins a fresh countdown.
                    verifyModel.start()
                }
                is ApiResult.ErrorResource -> when (state.code) {
                    // A 401 reply shows no dialog. It flags the account input as wrong through
                    // accountErrorHint.
                    HttpURLConnection.HTTP_UNAUTHORIZED -> accountErrorHint.postValue(Event(true))
                    // A 403 reply always ends in a dialog whose callback refreshes app info. An
                    // empty title falls back to the default title, and a missing message gives the
                    // default dialog with the same callback.
                    HttpURLConnection.HTTP_FORBIDDEN -> state.resp?.error?.run {
                        if (!msg.isNullOrEmpty()) {
                            genErrorDialogBean(
                                title.takeUnless { it.isNullOrEmpty() }
                                    ?: getResString(com.tormetra.R.string.dialog_api_def_error_title),
                                msg!!
                            ) {
                                getAppInfo()
                            }
                        } else {
                            genErrorDialogBean { getAppInfo() }
                        }
                    }
                    else -> state.resp?.error?.let { error ->
                        if (!error.title.isNullOrEmpty() && !error.msg.isNullOrEmpty()) {
                            // Any other code uses the same three-step fallback as bind: full title
                            // and message, message only, or the default dialog.
                            genErrorDialogBean(
                                error.title!!,
                                error.msg!!
                            )
                        } else if (!error.msg.isNullOrEmpty()) {
                            genErrorDialogBean(
                                getResString(com.tormetra.R.string.dialog_api_def_error_title),
                                error.msg!!
                            )
                        } else {
                            genErrorDialogBean()
                        }
                    }
                }
                else -> genErrorDialogBean()
            }
        }
    }

    //验证码倒计时
    fun setVerifyCodeCountdown(that: Int) {
        // This only stores the value on the verify-code model. It does not start a countdown or
        // change one that is already running.
        verifyModel.countdown = that
    }

    /**
     * Observers get a read-only view of the mediator, so only the init relay writes to it.
     */
    val verifyCodeBtnState: LiveData<Event<Pair<String, Boolean>>> get() = _verifyCodeBtnState

    //验证码请求频率
    fun getVerifyCodeLimit() = appModel.getBindInfo().verifyCodeLimit

}

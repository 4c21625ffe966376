/*
 * Logs a member in and, on success, resets local member state and reloads the profile and config.
 * login collects the repository's login flow through LoginCollector. On an error it builds a
 * dialog bean; on success it stores the token, clears cached records, member data, the video
 * restart set and daily tasks, then calls refreshMemberData. That method zips the user info,
 * function config and ad config responses. Only when all three succeed does it post the
 * backInfoPage and resetFlotButton events; otherwise it shows an error.
 */
package com.tormetra.activity.info.login

import androidx.lifecycle.MutableLiveData
import com.tormetra.R
import com.tormetra.activity.animate.video.VideoModel
import com.tormetra.app.BaseViewModel
import com.tormetra.model.body.LoginBody
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.TokenResp
import com.tormetra.model.response.UserInfoResp
import db.AppRepo
import db.MemberRepository
import ia.DailyTaskModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.zip
import api.ApiResult
import org.koin.core.component.inject
import event.Event
import xb.ColorResolver

abstract class AbsLoginViewModel : BaseViewModel() {

    private val memberRepo: MemberRepository by inject()
    private val appRepo: AppRepo by inject()
    internal val videoModel: VideoModel by inject()
    internal val dailyTaskModel: DailyTaskModel by inject()

    val backInfoPage = MutableLiveData<Event<Unit>>()
    val resetFlotButton = MutableLiveData<Event<Unit>>()

    suspend fun login(input: LoginBody) {

        // Suspends until the login flow has finished, with each emitted result handled by
        // LoginCollector.
        memberRepo.login(input).collect(LoginCollector(this))
    }

    class LoginCollector(
        private val model : AbsLoginViewModel
    ) : FlowCollector<ApiResult<TokenResp, ErrorResp>> {

        override suspend fun emit(value: ApiResult<TokenResp, ErrorResp>) {
            collectResult(value)
        }

        private suspend fun collectResult(result: ApiResult<TokenResp, ErrorResp>) {

            when (result) {

                is ApiResult.ErrorResource -> {

                    // An error result with no error payload shows no dialog at all.
                    result.data?.error?.also { error ->

                        if (error.title.isNullOrEmpty().not() && error.msg.isNullOrEmpty().not()) {

                            // 錯誤標題與訊息都存在
                            model.genErrorDialogBean(error.title, error.msg)
                        } else if (error.msg.isNullOrEmpty().not()) {

                            // 僅錯誤訊息存在
                            model.genErrorDialogBean(
                                ColorResolver.getString(R.string.dialog_title_opps),
                                error.msg
                            )
                        } else {

                            // 錯誤訊息不存在
                            model.genErrorDialogBean()
                        }
                    }
                }

                is ApiResult.Success -> {

                    // 存token
                    result.data.success?.also {

                        // The token is stored only when both success and token are non-null, and
                        // the clearing steps below run in either case.
                        it.token?.also { token ->
                            model.memberModel.initToken(token)
                        }
                    }

                    // 清空資料庫
                    model.clearRecordDB()

                    // 去會員相關狀態
                    model.memberModel.resetMemberData()

                    model.videoModel.clearRestartSet()

                    // 清空DailyTask
                    model.dailyTaskModel.release()

                    // 重新抓取會員資料
                    model.refreshMemberData()
                }

                // 異常情況
                else -> {
                    // Any result that is neither ErrorResource nor Success gets the generic
                    // dialog.
                    model.genErrorDialogBean()
                }
            }
        }
    }

    private suspend fun refreshMemberData() {

        val getUserInfo = memberRepo.getUserInfo()
        val getUserFilter = appRepo.getFunctionConfig()
        val getUserFilterAdult = appRepo.getAdConfig()

        // zip pairs emissions by position and ends when the shorter flow ends, so each collected
        // value holds the matching nth response from all three flows.
        val getPart = getUserInfo.zip(getUserFilter) { info, func ->
            Pair(info, func)
        }

        getPart.zip(getUserFilterAdult) { part, ad ->

            handleZipResponse(part.first, part.second, ad)
        }.collect {

            if (it) {

                // postValue allows these events to be sent from a background thread.
                backInfoPage.postValue(Event(Unit))
                resetFlotButton.postValue(Event(Unit))
            }
        }
    }

    private fun handleZipResponse(
        info: ApiResult<UserInfoResp, ErrorResp>,
        func: ApiResult<com.google.gson.JsonObject, ErrorResp>,
        ad: ApiResult<com.google.gson.JsonObject, ErrorResp>
    ): Boolean {

        // Only the case where all three succeed returns true and sets off the navigation events.
        if (info is ApiResult.Success
                && func is ApiResult.Success
                && ad is ApiResult.Success) return true

        // Failures are checked in the order info, function config, ad config, and only the first
        // one's error is shown. A Failure with no error payload shows nothing.
        if (info is ApiResult.Failure) {

            info.data?.error?.also {

                genErrorTokenDialogBean(it)
            }
        } else if (func is ApiResult.Failure) {

            func.data?.error?.also {

                genErrorTokenDialogBean(it)
            }
        } else if (ad is ApiResult.Failure) {

            ad.data?.error?.also {

                genErrorTokenDialogBean(it)
            }
        } else {

            // Reached when not all three succeeded yet none is a Failure, so a generic dialog is
            // shown instead.
            genErrorDialogBean()
        }

        return false
    }
}

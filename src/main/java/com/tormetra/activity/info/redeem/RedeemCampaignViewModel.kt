/*
 * Redeems a code through the member repository and turns the server's reply into one-shot UI
 * events. redeemCampaign collects the redeem flow on the IO dispatcher. A status 200 reply calls
 * refreshMemberData, which combines the app-info and user-info flows and shows a success dialog
 * once they report success. Other status codes map to hint strings or an error dialog. Confirming
 * the dialog posts RESULT_OK through setRedeemResult, and wrapping each value in Event lets an
 * observer handle it once.
 */
package com.tormetra.activity.info.redeem

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiResult
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.RedeemCampaignResp
import db.AppRepo
import db.MemberRepository
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class RedeemCampaignViewModel : BaseViewModel() {

    private val memberRepo: MemberRepository by inject()
    private val appRepo: AppRepo by inject()


    /**
     * Carries Activity.RESULT_OK; the shown code sets it only from the success dialog's confirm
     * button.
     */
    private val _setRedeemResult = MutableLiveData<Event<Int>>()
    private val _errorHint = MutableLiveData<Event<Int>>()
    val setRedeemResult: LiveData<Event<Int>> = _setRedeemResult
    val errorHint: LiveData<Event<Int>> = _errorHint

    /**
     * Maps a non-200 status to feedback: 400 shows the generic error dialog, 401 to 404 each post
     * their own hint string, and any other code gives no feedback at all.
     */
    private fun handleErrorResp(error: RedeemCampaignResp.Status) {
        when (error.code) {
            400 -> genErrorDialogBean()
            401 -> _errorHint.postValue(Event(R.string.hintCampaignPlanError))
            402 -> _errorHint.postValue(Event(R.string.existPlanError))
            403 -> _errorHint.postValue(Event(R.string.hintCouponNotWork))
            404 -> _errorHint.postValue(Event(R.string.hintCampaignNotExist))
            else -> {
            }
        }
    }

    private fun refreshMemberData(days: Int) {
        // Runs in its own coroutine, so the redeem collection is not held up while the member and
        // app data reload.
        viewModelScope.launch(Dispatchers.IO) {
            val flow = memberRepo.getUserInfo()
            val appStatus = appRepo.getAppInfo()
            val appConfig = appRepo.getAppInfo()
            // Show the success dialog only once all three sources have loaded successfully
            val combineFlow = appStatus
                .combine(flow) { status, member ->
                    status to member
                }
                .combine(appConfig) { statusMember, config ->
                    statusMember.first is ApiResult.Success
                            && statusMember.second is ApiResult.Success
                            && config is ApiResult.Success
                }
            // combine emits again whenever any source emits, so each later all-success emission
            // shows the dialog and resets the function map again.
            combineFlow.collect {
                if (it) {
                    showRedeemSuccessDialog(days)
                    appModel.resetFunMap()
                }
            }
        }
    }

    /**
     * The days count goes into the message as a string format argument; the confirm action sets
     * the LiveData value directly, so it must be called on the main thread.
     */
    private fun showRedeemSuccessDialog(days: Int) {
        genNormalDialog(
            BaseDialogBean.Builder()
                .title(AppApplication.instance.getString(R.string.dialog_redeem_success_title))
                .message(
                    AppApplication.instance.getString(R.string.dialog_redeem_success_msg, "$days")
                )
                .posButton(
                    BaseDialogBean.ButtonBean(
                        AppApplication.instance.getString(R.string.button_action_confirm)
                    ) { _setRedeemResult.value = Event(Activity.RESULT_OK) }
                ).build()
        )
    }

    fun redeemCampaign(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A Failure whose error is null, or whose error field is null, produces no feedback.
            memberRepo.redeem(code).collect {
                when (it) {
                    is ApiResult.Success -> withContext(Dispatchers.Main) {
                        // The success payload of redeem must be a RedeemCampaignResp for this cast
                        // to hold.
                        val resp = it.data as RedeemCampaignResp
                        val status = resp.status
                        // For example, status 200 with days 30 reloads member data and later shows
                        // a dialog saying 30, while status 403 posts the coupon hint.
                        if (status.code == 200) {
                            refreshMemberData(resp.response.days)
                        } else {
                            handleErrorResp(status)
                        }
                    }
                    is ApiResult.Failure -> (it.error as ErrorResp?)?.error?.let { error ->
                        genErrorTokenDialogBean(error)
                    }
                    else -> {
                        // Reached for any ApiResult that is neither Success nor Failure; postValue
                        // is used because this branch runs on the IO dispatcher.
                        _errorHint.postValue(Event(R.string.hintRedeemError))
                    }
                }
            }
        }
    }
}

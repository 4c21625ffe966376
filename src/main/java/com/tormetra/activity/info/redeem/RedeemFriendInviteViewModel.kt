/*
 * Redeems a friend-invite code through the member repository on the IO dispatcher and turns each
 * emitted result into a success dialog, an error hint or an error dialog. Results reach the screen
 * as one-shot Event values through LiveData. Reward points and days are read from
 * appModel.inviteReward(). Confirming the success dialog emits RESULT_OK through setRedeemResult.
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
import com.tormetra.model.response.InviteResp
import db.MemberRepository
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class RedeemFriendInviteViewModel : BaseViewModel() {

    private val memberRepo by inject<MemberRepository>()

    private val _rewardCoin = MutableLiveData<Event<String>>()
    val rewardCoin: LiveData<Event<String>> = _rewardCoin

    private val _rewardDays = MutableLiveData<Event<String>>()
    val rewardDays: LiveData<Event<String>> = _rewardDays

    private val _setRedeemResult = MutableLiveData<Event<Int>>()
    val setRedeemResult: LiveData<Event<Int>> = _setRedeemResult

    /**
     * A null payload is posted for any Success status code other than 200, 401 and 402.
     */
    private val _errorHint = MutableLiveData<Event<String?>>()
    val errorHint: LiveData<Event<String?>> = _errorHint

    /**
     * Shows the dialog only when the invite reward has a days value. With null days nothing is
     * shown, so setRedeemResult never fires for that redemption.
     */
    private fun showRedeemSuccessDialog() {
        appModel.inviteReward().days?.let {
            genNormalDialog(
                BaseDialogBean.Builder()
                    .title(AppApplication.instance.getString(R.string.dialog_redeem_success_title))
                    .message(AppApplication.instance.getString(R.string.dialog_redeem_success_msg, it))
                    .posButton(
                        BaseDialogBean.ButtonBean(
                            AppApplication.instance.getString(R.string.button_action_confirm),
                            event = {
                                _setRedeemResult.value = Event(Activity.RESULT_OK)
                            }
                        )
                    ).build()
            )
        }
    }

    fun redeemInvitation(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Every emission of the repository flow is handled in turn. A Failure whose body or
            // error is null falls through the safe calls and shows nothing.
            memberRepo.redeemInvitation(code).collect { response ->
                when (response) {
                    is ApiResult.Success<*> -> {
                        // Status 200 opens the success dialog. For example, code 402 with message
                        // m posts Event(m) to errorHint. postValue is used because this collector
                        // runs on the IO dispatcher.
                        when ((response.data as InviteResp).status.code) {
                            200 -> showRedeemSuccessDialog()
                            // These codes carry a message that is shown as the hint
                            401,
                            402 ->
                                _errorHint.postValue(Event((response.data as InviteResp).status.message))
                            else -> _errorHint.postValue(Event(null))
                        }
                    }

                    is ApiResult.Failure -> (response.data as ErrorResp?)?.error?.apply { genErrorTokenDialogBean(this) }
                    // Every result that is not a Success is reported through one of the error
                    // dialog helpers, each with its own fixed text.
                    ApiResult.Loading -> genErrorDialogBean("Token Missing")
                    is ApiResult.ErrorResource -> genErrorDialogBean("Server Something Wrong")
                    is ApiResult.Exception -> genErrorDialogBean()
                    else -> genErrorDialogBean("Unknown Error")
                }
            }
        }
    }

    /**
     * This sets value rather than posting it, so it must be called on the main thread. A null
     * points value leaves rewardCoin unchanged.
     */
    fun loadRewardCoin() {
        appModel.inviteReward().points?.let { _rewardCoin.value = Event(it) }
    }

    /**
     * Like loadRewardCoin, this must run on the main thread, and a null days value emits nothing.
     */
    fun loadRewardDays() {
        appModel.inviteReward().days?.let { _rewardDays.value = Event(it) }
    }

}

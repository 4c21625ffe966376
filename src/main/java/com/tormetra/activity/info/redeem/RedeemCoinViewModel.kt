/*
 * Runs the coin-redemption screen. fetchRedeemCoinItems loads the offers and ExchangeListCollector
 * posts them. Picking an offer calls getRedeemConfirm, whose positive button starts redeemCoin.
 * RedeemResultCollector then shows the success dialog and calls refreshMemberData, or passes the
 * status code to handleErrorResp. Once every combined member and app-info result succeeds,
 * MemberRefreshCollector calls getCoins to update memberCoin. Each dialog is built with
 * BaseDialogBean.Builder and handed to genNormalDialog.
 */
package com.tormetra.activity.info.redeem

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.BaseDialogBean
import db.AppRepo
import db.MemberRepository
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class RedeemCoinViewModel : BaseViewModel() {

    private val memberRepo: MemberRepository by inject()

    private val appRepo: AppRepo by inject()

    private val _memberCoin = MutableLiveData<Event<String>>()
    val memberCoin: LiveData<Event<String>> = _memberCoin
    /**
     * Internal rather than private so ExchangeListCollector can post the mapped offers.
     */
    internal val _redeemCoinItems = MutableLiveData<Event<List<RedeemItemEntity>>>()
    val redeemCoinItems: LiveData<Event<List<RedeemItemEntity>>> = _redeemCoinItems
    private val _setRedeemResult = MutableLiveData<Event<Int>>()
    val setRedeemResult: LiveData<Event<Int>> = _setRedeemResult
    private val _backPress = MutableLiveData<Event<Unit>>()
    val backPress: LiveData<Event<Unit>> = _backPress

    /**
     * The request starts on IO; the collector switches to Main before touching LiveData.
     */
    fun fetchRedeemCoinItems() {
        viewModelScope.launch(Dispatchers.IO) {
            memberRepo.exchangeList().collect(ExchangeListCollector(this@RedeemCoinViewModel))
        }
    }

    /**
     * Sets LiveData through value, so it must run on the main thread; a coins value of 250 is
     * posted as the string 250.
     */
    fun getCoins() {
        val coin = "${memberModel.getUserInfo().coins}"
        _memberCoin.value = Event(coin)
    }

    fun getRedeemConfirm(item: RedeemItemEntity) {
        // Format arguments are points first, then days: an offer of 100 points for 30 days fills
        // the string with 100 and 30.
        val message = AppApplication.instance.getString(R.string.dialog_redeem_confirm_msg, item.points, item.days)
        val negative = BaseDialogBean.ButtonBean(
            AppApplication.instance.getString(R.string.button_action_redeem_cancel),
            event = CancelRedeemAction()
        )
        // Only this button redeems; the cancel event does nothing, so cancelling sends no request.
        val positive = BaseDialogBean.ButtonBean(
            AppApplication.instance.getString(R.string.button_action_redeem),
            2131100644,
            event = {
                redeemCoin(item)
            }
        )
        val bean = BaseDialogBean.Builder()
            .title(AppApplication.instance.getString(R.string.dialog_def_title))
            .message(message)
            .negButton(negative)
            .posButton(positive)
            .build()
        genNormalDialog(bean)
    }

    /**
     * The item is handed to RedeemResultCollector so the success dialog can show its days.
     */
    private fun redeemCoin(item: RedeemItemEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            memberRepo.redeemCoin(item.id)
                .collect(RedeemResultCollector(this@RedeemCoinViewModel, item))
        }
    }

    internal fun getRedeemSuccess(days: String) {
        val message = AppApplication.instance.getString(R.string.dialog_redeem_success_msg, days)

        // The button publishes RESULT_OK first and the back-press event second.
        val positive = BaseDialogBean.ButtonBean(
            AppApplication.instance.getString(R.string.button_action_confirm),
            event = {
                _setRedeemResult.value = Event(Activity.RESULT_OK)
                _backPress.value = Event(Unit)
            }
        )
        val bean = BaseDialogBean.Builder()
            .title(AppApplication.instance.getString(R.string.dialog_redeem_success_title))
            .message(message)
            .posButton(positive)
            .build()
        genNormalDialog(bean)
    }

    /**
     * 401 shows the redeem error dialog, 403 the violation dialog and 404 the generic error; any
     * other code shows nothing.
     */
    internal fun handleErrorResp(code: Int) {
        when (code) {
            401 -> {
                genRedeemError()
            }
            403 -> {
                genRedeemWrong()
            }
            404 -> {
                genErrorDialogBean()
            }
        }
    }

    private fun genRedeemError() {
        val positive = BaseDialogBean.ButtonBean(
            AppApplication.instance.getString(R.string.button_action_confirm),
            event = ErrorDismissAction()
        )
        val bean = BaseDialogBean.Builder()
            .title(AppApplication.instance.getString(R.string.dialog_def_title))
            .message(AppApplication.instance.getString(R.string.dialog_redeem_error_msg))
            .posButton(positive)
            .build()
        genNormalDialog(bean)
    }

    private fun genRedeemWrong() {
        val positive = BaseDialogBean.ButtonBean(
            AppApplication.instance.getString(R.string.button_action_confirm),
            event = WrongDismissAction()
        )
        val bean = BaseDialogBean.Builder()
            .title(AppApplication.instance.getString(R.string.dialog_redeem_violation_title))
            .message(AppApplication.instance.getString(R.string.dialog_redeem_violation_msg))
            .posButton(positive)
            .build()
        genNormalDialog(bean)
    }

    internal fun refreshMemberData() {
        viewModelScope.launch(Dispatchers.IO) {
            // combine emits only after every source has emitted once, then again whenever any
            // source emits, each time with the latest value of all three.
            val memberFlow = memberRepo.getUserInfo()
            val appIndexFlow = appRepo.getAppInfo()
            val appRedeemFlow = appRepo.getAppInfo()
            combine(appIndexFlow, memberFlow, ResultPairCombiner())
                .combine(appRedeemFlow, AllSuccessFilter())
                .collect(MemberRefreshCollector(this@RedeemCoinViewModel))
        }
    }
}

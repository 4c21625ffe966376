/*
 * Drives a purchase screen: loadBuyData starts separate IO loads of plans and coupons, and each
 * one appends to its list and calls initData, which publishes the first three of each only after
 * both loads have succeeded. setSelectedPlan must run before any price or payment call, because
 * mPlan is lateinit; initData does this with the first plan. Selecting a plan, coupon or payment
 * updates private fields and re-posts the price to buyButton. payPlan sends the selected plan,
 * payment and coupon to the repository and turns the response status code into a dialog state or a
 * browser open.
 */
package com.tormetra.activity.info.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.app.BaseViewModel
import com.tormetra.model.response.CouponResp
import com.tormetra.model.response.PlanResp
import db.MemberRepository
import api.ApiResult
import event.Event
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class BuyViewModel : BaseViewModel() {
    /**
     * Holds at most three plans and three coupons, plus whether more than three plans exist.
     */
    data class BuyUIData(
        val plans: List<PlanResp.Plan2>,
        val coupons: List<CouponResp.Success.Data>,
        val hasMorePlanButton: Boolean
    )

    private val plans = arrayListOf<PlanResp.Plan2>()
    private val coupons = arrayListOf<CouponResp.Success.Data>()

    private val _buyClose = MutableLiveData<Event<Unit>>()
    val buyClose: LiveData<Event<Unit>> = _buyClose

    private val _buyData = MutableLiveData<Event<BuyUIData>>()
    val buyData: LiveData<Event<BuyUIData>> = _buyData

    private val _planData = MutableLiveData<Event<List<PlanResp.Plan2>>>()
    val planData: LiveData<Event<List<PlanResp.Plan2>>> = _planData

    private val _morePlanData = MutableLiveData<Event<List<PlanResp.Plan2>>>()
    val morePlanData: LiveData<Event<List<PlanResp.Plan2>>> = _morePlanData

    private val _couponReward = MutableLiveData<Event<Int?>>()
    val couponReward: LiveData<Event<Int?>> = _couponReward

    private val _paymentData = MutableLiveData<Event<List<PlanResp.Plan2.Payment>>>()
    val paymentData: LiveData<Event<List<PlanResp.Plan2.Payment>>> = _paymentData

    private val _moreButtonState = MutableLiveData<Event<Boolean>>()
    val moreButtonState: LiveData<Event<Boolean>> = _moreButtonState

    private val _buyButton = MutableLiveData<Event<String>>()
    val buyButton: LiveData<Event<String>> = _buyButton

    private val _payDialog = MutableLiveData<Event<PayDialog.PayState>>()
    val payDialog: LiveData<Event<PayDialog.PayState>> = _payDialog

    private val _loading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> = _loading

    /**
     * Flipped by onClickMorePlan; it is true while the plans after the first three are shown.
     */
    var isExpandPlans = false
        private set

    /**
     * Set only on a successful load; initData needs both flags before it publishes the full data.
     */
    private var isGetCouponDone = false
    private var isGetPlansDone = false

    private var mCoupon: CouponResp.Success.Data? = null

    /**
     * Set only by setSelectedPlan; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mPlan: PlanResp.Plan2

    private var mPay: PlanResp.Plan2.Payment.Payment? = null

    private val memberRepo: MemberRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Stays null until setSelectedPay runs; payPlan then skips the request.
     */
    private val selectedPayId get() = mPay?.id

    private fun getCouponData() {
        viewModelScope.launch(Dispatchers.IO) {
            val checkedCards = memberRepo.getCouponList()
            // Each Success emission appends to coupons again and re-runs initData.
            checkedCards.collect { result ->
                if (result is ApiResult.Success) {
                    isGetCouponDone = true
                    // Keep only the first coupon of each value
                    coupons.addAll(
                        result.data.success.data
                            .distinctBy { it.value }
                            .sortedBy { it.value }
                    )
                    // By now coupons holds unique values in ascending order, e.g. values 50, 20,
                    // 50, 10 become 10, 20, 50.
                    initData()
                } else {
                    // Failure leaves isGetCouponDone false, so this load never leads to the full
                    // data being published.
                    genErrorDialogBean()
                }
            }
        }
    }

    private fun initData() {
        when {
            // Checked first, so if coupons arrive before any plans, an empty BuyUIData is posted;
            // the full data follows once plans load.
            plans.isEmpty() -> {
                _buyData.postValue(Event(BuyUIData(emptyList(), emptyList(), false)))
            }
            isGetPlansDone && isGetCouponDone -> {
                // Uses the first plan as the default, which sets mPlan and posts its coupon
                // reward, payments and price.
                setSelectedPlan(plans.first())

                // E.g. five plans show three, with the button; exactly three plans show all three,
                // with no button.
                val hasMorePlanButton = plans.size > 3
                _buyData.postValue(
                    Event(
                        BuyUIData(
                            plans.take(3),
                            coupons.take(3),
                            hasMorePlanButton
                        )
                    )
                )
            }
        }
    }

    fun getPayPrice(): String {
        // Subtracts the selected coupon's value from the plan price, or nothing when no coupon is
        // set; price 300 with a coupon of 50 gives "250".
        return (getSelectedPlan().price - (getSelectedCoupon()?.value ?: 0)).toString()
    }

    fun getSelectedCoupon(): CouponResp.Success.Data? {
        return mCoupon
    }

    fun getSelectedPlan(): PlanResp.Plan2 {
        return mPlan
    }

    fun isPayButtonEnable(): Boolean {
        // Reading mPlan fails if no plan has been selected yet
        return mPlan != null && (mPay != null)
    }

    /**
     * When collapsed it posts plans from index 3 to the end (five plans give indices 3 and 4);
     * when expanded it posts the first three again. It uses setValue, so it must run on the main
     * thread.
     */
    fun onClickMorePlan() {
        if (isExpandPlans) {
            _planData.value = Event(plans.take(3))
        } else {
            _morePlanData.value = Event(plans.slice(3..plans.lastIndex))
        }
        isExpandPlans = !isExpandPlans

        _moreButtonState.value = Event(isExpandPlans)
    }

    fun payPlan(source: String) {
        // Both ids are read before launching, so later selection changes do not alter this
        // request.
        val finalSelectedPlanId = getSelectedPlan().id
        val finalSelectedPayment = selectedPayId

        if (finalSelectedPayment != null) {
            _loading.value = Event(true)
            viewModelScope.launch(Dispatchers.IO) {
                val result = memberRepo.requestPayment(
                    finalSelectedPlanId,
                    finalSelectedPayment,
                    source,
                    getSelectedCoupon()?.id
                )

                result.collect { result2 ->
                    _loading.postValue(Event(false))

                    if (result2 is ApiResult.Success) {
                        (result2.data.status.code).let {
                            when (it) {
                                // A 200 status passes the response URL to openBrowser; 401 shows
                                // verifying, 500 to 505 each map to their own error string, and
                                // any other code shows processing.
                                200 -> openBrowser(result2.data.response.url)
                                401 -> _payDialog.postValue(Event(PayDialog.PayState.PayStateVerifying))
                                500 -> _payDialog.postValue(Event(PayDialog.PayState.PayError(R.string.purchase_error_payment_500)))
                                501 -> _payDialog.postValue(Event(PayDialog.PayState.PayError(R.string.purchase_error_payment_501)))
                                502 -> _payDialog.postValue(Event(PayDialog.PayState.PayError(R.string.purchase_error_payment_502)))
                                503 -> _payDialog.postValue(Event(PayDialog.PayState.PayError(R.string.purchase_error_payment_503)))
                                504 -> _payDialog.postValue(Event(PayDialog.PayState.PayError(R.string.purchase_error_payment_504)))
                                505 -> _payDialog.postValue(Event(PayDialog.PayState.PayError(R.string.purchase_error_payment_505)))
                                else -> _payDialog.postValue(Event(PayDialog.PayState.PayStateProcessing))
                            }
                        }
                    } else if (result2 is ApiResult.Failure) {
                        // Failure shows waiting; any other result type shows processing.
                        _payDialog.postValue(Event(PayDialog.PayState.PayStateWaiting))
                    } else {
                        _payDialog.postValue(Event(PayDialog.PayState.PayStateProcessing))
                    }
                }
                // Clears loading again once the flow completes, which also covers a flow that
                // emits nothing.
                _loading.postValue(Event(false))
            }
        } else {
            // With no payment selected, no request is sent and the processing state is shown.
            _payDialog.value = Event(PayDialog.PayState.PayStateProcessing)
        }
    }

    /**
     * Only clears the field; buyButton keeps the old price until the next setter call.
     */
    fun resetSelectedCoupon() {
        mCoupon = null
    }

    fun resetSelectedPay() {
        mPay = null
    }

    /**
     * Recomputes the price with the current plan, so a plan must already be selected.
     */
    fun setSelectedCoupon(coupon: CouponResp.Success.Data) {
        mCoupon = coupon
        _buyButton.value = Event(getPayPrice())
    }

    fun setSelectedPay(pay: PlanResp.Plan2.Payment.Payment) {
        mPay = pay
        _buyButton.value = Event(getPayPrice())
    }

    /**
     * Uses postValue because initData calls this from the IO coroutine.
     */
    fun setSelectedPlan(plan: PlanResp.Plan2) {
        mPlan = plan
        _couponReward.postValue(Event(mPlan.cash_coupon))
        _paymentData.postValue(Event(mPlan.payments))
        _buyButton.postValue(Event(getPayPrice()))
    }

    private fun loadPlanData() {
        viewModelScope.launch(Dispatchers.IO) {
            val checkedCards = memberRepo.getPlanList()
            checkedCards.collect { result ->
                 if (result is ApiResult.Success) {
                     isGetPlansDone = true
                     // Plans keep the server's order, so the first one becomes the default
                     // selection.
                     plans.addAll(result.data.plan2)
                     initData()
                 } else {
                     genErrorDialogBean()
                 }
            }
        }
    }

    /**
     * A closed payment posts buyClose but still starts both loads, which run at the same time, so
     * either may finish first.
     */
    fun loadBuyData() {
        val isClosePayment = appModel.getAppInfo().isClosePayment
        if (isClosePayment) {
            _buyClose.postValue(Event(Unit))
        }

        loadPlanData()
        getCouponData()
    }
}

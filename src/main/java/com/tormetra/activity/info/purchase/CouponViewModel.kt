/*
 * Loads the coupon list for CouponFragment. getCouponData collects the repository's result stream
 * on the IO dispatcher and posts each successful payload wrapped in an Event. Any other result
 * goes to genErrorDialogBean and leaves the LiveData unchanged.
 */
package com.tormetra.activity.info.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiResult
import com.tormetra.app.BaseViewModel
import com.tormetra.model.response.CouponResp
import db.MemberRepository
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class CouponViewModel : BaseViewModel() {
    private val _couponData = MutableLiveData<Event<List<CouponResp.Success.Data>>>()
    val couponData: LiveData<Event<List<CouponResp.Success.Data>>> = _couponData

    private val memberRepo: MemberRepository by inject()

    fun getCouponData() {
        viewModelScope.launch(Dispatchers.IO) {
            memberRepo.getCouponList().collect { apiResult ->
                when (apiResult) {
                    is ApiResult.Success -> {
                        // postValue is required because this runs off the main thread; the value
                        // is delivered to observers on the main thread.
                        _couponData.postValue(Event(apiResult.data.success.data))
                    }
                    else -> genErrorDialogBean()
                }
            }
        }
    }
}

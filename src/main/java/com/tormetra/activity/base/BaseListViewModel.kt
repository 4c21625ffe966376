/*
 * Holds the paging state for a list screen and publishes each outcome as an Event of
 * Triple(request type, items, result code), which BaseListFragment consumes. A caller sets the
 * request type, advances pageNow with updateNextPage, then posts with updateRequestData. On
 * failure, requestError picks the error code and requestDone posts it.
 */
package com.tormetra.activity.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetra.app.BaseViewModel
import event.Event

abstract class BaseListViewModel<E> : BaseViewModel() {

    companion object {
        const val NORMAL_REQUEST = 9001 //正常请求
        const val MORE_REQUEST = 9002 //加载更多
        const val REFRESH_REQUEST = 9003 //下拉刷新请求

        const val REQUEST_COMPLETE = 9005 //可继续加载
        const val REQUEST_END = 9006 //不再加载
        const val REQUEST_ERROR = 9007 //加载失败 -> 仅请求第一页数据时，显示errorView
        const val MORE_REQUEST_ERROR = 9008 //加载更多失败
    }

    var pageNow = 1 // 当前页码
        private set

    var requestType = NORMAL_REQUEST // 请求类型
        private set

    private var requestResult = REQUEST_COMPLETE // 请求结果

    private var _requestData = MutableLiveData<Event<Triple<Int, List<E>, Int>>>()

    val requestData: LiveData<Event<Triple<Int, List<E>, Int>>> = _requestData

    fun updateNextPage(isHasNextPage: Boolean) {
        pageNow = if (isHasNextPage) pageNow + 1 else -1
    }

    fun updateNextPage(totalPage: Int) {
        // -1 means no page follows; for example, pageNow 3 with totalPage 3 becomes -1, while 2
        // with totalPage 5 becomes 3.
        pageNow = if (pageNow < totalPage) pageNow + 1 else -1
    }

    fun normalRequest() {
        pageNow = 1
        requestType = NORMAL_REQUEST
    }

    fun refreshRequest() {
        pageNow = 1
        requestType = REFRESH_REQUEST
    }

    fun loadMoreRequest() {
        // The type only switches when a next page is pending; at 1 or -1 the previous type stays.
        if (pageNow > 1) requestType = MORE_REQUEST
    }

    fun requestResult() {
        // Any page below 1, meaning the -1 set by updateNextPage, reports REQUEST_END.
        requestResult = if (pageNow < 1) REQUEST_END else REQUEST_COMPLETE
    }

    fun requestDone(data: List<E> = emptyList()) {
        // Setting value directly requires the main thread.
        _requestData.value = Event(Triple(requestType, data, requestResult))
    }

    /** Posts a loaded page; call after updateNextPage, so the result says whether more follow. */
    fun updateRequestData(data: List<E>) {
        requestResult()
        requestDone(data)
    }

    fun requestError() {
        // Only records the code, with a refresh failure also mapping to REQUEST_ERROR; requestDone
        // then posts it, with an empty list by default.
        requestResult = when (requestType) {
            NORMAL_REQUEST -> REQUEST_ERROR
            MORE_REQUEST -> MORE_REQUEST_ERROR
            else -> REQUEST_ERROR
        }
    }
}

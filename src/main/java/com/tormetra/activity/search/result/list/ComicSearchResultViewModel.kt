/*
 * Runs a paged comic search for the current searchWord and sortType and turns each result into
 * list updates, error signals or dialogs. requestData collects the repository flow on the IO
 * dispatcher, and SearchResultCollector routes each emission, switching to the main thread before
 * it touches the list or LiveData. A refused search goes through showErrorResource: it posts the
 * search-limit upgrade dialog and its message, then reloads the user info. When that reload
 * succeeds, checkCanSearch runs again and may offer phone binding.
 */
package com.tormetra.activity.search.result.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.activity.comic.base.BaseComicListViewModel
import com.tormetra.data.repo.ComicRepoImpl
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.entity.ComicEntity
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.type.SortType
import db.MemberRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import module.FunctionModule
import org.koin.core.component.inject
import api.ApiResult
import event.Event
import extensions.getResString

class ComicSearchResultViewModel : BaseComicListViewModel() {

    private val memberRepo: MemberRepository by inject()
    private val functionModule: FunctionModule by inject()

    /**
     * 搜尋關鍵字
     */
    var searchWord = ""

    /**
     * 排序方式
     */
    var sortType = SortType.NEW

    /**
     * 更新對話框
     */
    private val _upgradeDialog = MutableLiveData<Event<VipFunDialogBean>>()
    val upgradeDialog: LiveData<Event<VipFunDialogBean>>
        get() = _upgradeDialog

    /**
     * 錯誤
     */
    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>>
        get() = _errorMessage

    /**
     * 是否需要重新整理
     */
    var isNeedRefresh = false

    /**
     * Looks up the "keyword_search" function and then its dialog. If both are found, it posts the
     * dialog as an upgrade event and returns the dialog's msg. If either lookup yields null, it
     * returns an empty string and posts nothing.
     */
    private fun genSearchLimitDialog(): String {
        functionModule.getFunction("keyword_search")?.let { searchLimit ->
            functionModule.getDialog(searchLimit.dialogId!!)?.let {
                // postValue is used because this also runs from the collectors' IO context, not
                // only on the main thread.
                _upgradeDialog.postValue(Event(it))
                return it.msg
            }
        }
        return ""
    }

    private fun refreshUserInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission of the user-info flow is passed to LoginStateCollector.
            memberRepo.getUserInfo().collect(LoginStateCollector(model = this@ComicSearchResultViewModel))
        }
    }

    private class LoginStateCollector(private val model: ComicSearchResultViewModel) : FlowCollector<ApiResult<*, *>> {
        /**
         * Only a Success result rechecks the member, and the Boolean it returns is dropped. Any
         * other result is ignored.
         */
        override suspend fun emit(value: ApiResult<*, *>) {
            when (value) {
                is ApiResult.Success<*> -> {
                    model.checkCanSearch()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Returns true for a member who is bound or VIP. Otherwise it builds a two-button dialog,
     * where Cancel does nothing and "bind now" calls launchBindMobile, then returns false.
     */
    fun checkCanSearch(): Boolean {
        if (memberModel.isBind() || memberModel.isVip()) {
            return true
        } else {
            genNormalDialog(
                BaseDialogBean.Builder()
                    .title(getResString(R.string.options_bindPhone))
                    .message(getResString(R.string.alert_bindPhone))
                    .negButton(
                        BaseDialogBean.ButtonBean(
                            name = getResString(R.string.btn_cancel),
                            event = {}
                        )
                    )
                    .posButton(
                        BaseDialogBean.ButtonBean(
                            name = getResString(R.string.btn_bindNow),
                            buttonColor = R.color.colorAccent,
                            event = { launchBindMobile() }
                        )
                    ).build()
            )
            return false
        }
    }

    fun requestData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The page sent is pageNow at the moment of the call, so searchWord and sortType must
            // be set before calling.
            searchRepo
                .search(searchWord, sortType, pageNow)
                .collect(SearchResultCollector(model = this@ComicSearchResultViewModel))
        }
    }

    private class SearchResultCollector(private val model: ComicSearchResultViewModel) : FlowCollector<ApiResult<*, *>> {
        override suspend fun emit(value: ApiResult<*, *>) {
            when (value) {
                is ApiResult.Success<*> -> {
                    // The page counter is updated from data.total before any comics are shown, and
                    // each bean is wrapped in its own ComicEntity.
                    val data = value.data as ComicRepoImpl.ListDataResp
                    model.updateNextPage(data.total)
                    val comics = data.data.map {
                        ComicEntity(bean = it)
                    }
                    // showComics is switched onto Main before it runs, so it always updates the
                    // list state on the main thread.
                    withContext(Dispatchers.Main) {
                        model.showComics(comics)
                    }
                }
                is ApiResult.Failure<*> -> {
                    (value.data as ErrorResp?)?.error?.let {
                        // A dialog is built only when the body carries an error field.
                        model.genErrorTokenDialogBean(it)
                    }
                    withContext(Dispatchers.Main) {
                        model.showRequestError()
                    }
                }
                is ApiResult.ErrorResource<*> -> {
                    // showErrorResource assigns LiveData.value, which is only allowed on the main
                    // thread, hence the switch.
                    withContext(Dispatchers.Main) {
                        model.showErrorResource(value)
                    }
                }
                else -> {
                    // Any other result ends the request with an error.
                    withContext(Dispatchers.Main) {
                        model.showRequestError()
                    }
                }
            }
        }
    }

    fun showComics(list: List<ComicEntity>) {
        // The result is marked first, and then requestDone receives the list.
        requestResult()
        requestDone(list)
    }

    /** A refused search shows the search limit's message, offers the upgrade and rechecks the member. */
    fun showErrorResource(value: ApiResult.ErrorResource<*>) {
        // With no search-limit dialog configured, the message event carries an empty string.
        _errorMessage.value = Event(genSearchLimitDialog())
        refreshUserInfo()
        showRequestError()
    }

    fun showRequestError() {
        // Marks the error, then finishes the request without a list.
        requestError()
        requestDone()
    }

    companion object {
        private const val COUNT = 60
    }
}

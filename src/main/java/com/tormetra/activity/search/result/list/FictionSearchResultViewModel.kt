/*
 * Runs a paged fiction search and turns each result into list updates for the base list view
 * model. requestData searches with the current searchWord, sortType and pageNow on the IO
 * dispatcher, and SearchResultCollector switches to the main dispatcher before updating list
 * state. A refused search, reported as an error resource, posts the keyword-search upgrade dialog
 * and its message, then refreshes the member's info. When that refresh succeeds, checkCanSearch
 * runs again and prompts members who are neither bound nor VIP to bind a mobile number.
 */
package com.tormetra.activity.search.result.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.activity.fiction.base.BaseFictionListViewModel
import com.tormetra.data.repo.FictionRepoImpl
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.entity.FictionEntity
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.type.SortType
import db.MemberRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import api.ApiResult
import org.koin.core.component.inject
import event.Event
import xb.ColorResolver
import module.FunctionModule

class FictionSearchResultViewModel : BaseFictionListViewModel() {

    private val memberRepo: MemberRepository by inject()
    private val functionModule: FunctionModule by inject()

    /**
     * searchWord and sortType are read each time requestData runs, so set them before calling it.
     */
    var searchWord: String = ""
    var sortType: SortType = SortType.NEW

    private val _upgradeDialog = MutableLiveData<Event<VipFunDialogBean>>()
    val upgradeDialog: LiveData<Event<VipFunDialogBean>> = _upgradeDialog
    internal val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = _errorMessage
    var isNeedRefresh = false

    // Posts the upgrade dialog for keyword search and returns its message, or "" when none is configured.
    internal fun genSearchLimitDialog(): String {
        val func = functionModule.getFunction("keyword_search")?.let { item ->
            functionModule.getDialog(item.dialogId!!)
        }
        // The dialog is posted only when a keyword_search function and its dialog are both found,
        // and postValue lets this be called from any thread.
        if (func != null) _upgradeDialog.postValue(Event(func))
        return func?.msg ?: ""
    }

    internal fun refreshUserInfo() {
        // Only a Success from the user-info flow matters: it reruns checkCanSearch, and every
        // other result is dropped.
        viewModelScope.launch(Dispatchers.IO) {
            memberRepo.getUserInfo()
                .collect(RefreshUserInfoCollector(this@FictionSearchResultViewModel))
        }
    }

    private class RefreshUserInfoCollector(private val model: FictionSearchResultViewModel) :
        FlowCollector<ApiResult<Any, *>> {
        override suspend fun emit(value: ApiResult<Any, *>) {
            when (value) {
                is ApiResult.Success -> model.checkCanSearch()
                else -> {}
            }
        }
    }

    // Only bound or VIP members may search; others are asked to bind a mobile number.
    fun checkCanSearch(): Boolean {
        // Either being bound or being VIP is enough; the prompt's cancel button does nothing, and
        // its confirm button starts mobile binding.
        val canSearch = memberModel.isBind() || memberModel.isVip()
        if (!canSearch) {
            genNormalDialog(
                BaseDialogBean.Builder()
                    .title(ColorResolver.resolveString(R.string.need_login))
                    .message(ColorResolver.resolveString(R.string.dlg_need_login_or_reg))
                    .negButton(BaseDialogBean.ButtonBean(ColorResolver.resolveString(R.string.cancel)) {})
                    .posButton(BaseDialogBean.ButtonBean(ColorResolver.resolveString(R.string.to_login), R.color.main_text_blue) {
                        launchBindMobile()
                    })
                    .build()
            )
        }
        return canSearch
    }

    fun requestData() {
        viewModelScope.launch(Dispatchers.IO) {
            // pageNow comes from the base class, and every emission of the search flow goes
            // through SearchResultCollector.
            searchRepo.searchFiction(searchWord, sortType, pageNow)
                .collect(SearchResultCollector(this@FictionSearchResultViewModel))
        }
    }
    
    private class SearchResultCollector(private val model: FictionSearchResultViewModel) :
        FlowCollector<ApiResult<FictionRepoImpl.ListDataResp, *>> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: ApiResult<FictionRepoImpl.ListDataResp, *>) {
            when (value) {
                is ApiResult.Success -> {
                    val resp: FictionRepoImpl.ListDataResp = value.data
                    // The next-page state is updated from lastPage before the page's items are
                    // handed to the list.
                    model.updateNextPage(resp.lastPage)
                    // Each returned item is wrapped as a FictionEntity with type 3.
                    val mutableList = resp.data.map { FictionEntity(it, type = 3) }
                    // Collection runs on IO, so list state is only touched after switching to the
                    // main dispatcher.
                    withContext(Dispatchers.Main) {
                        updateFictionList(model, mutableList as MutableList<FictionEntity>)
                    }
                }
                is ApiResult.Failure -> {
                    (value.error as ErrorResp?)?.error?.let { model.genErrorTokenDialogBean(it) }
                    // Any error string in an ErrorResp has already gone to
                    // genErrorTokenDialogBean; the list is then told the request failed.
                    withContext(Dispatchers.Main) {
                        showRequestError(model)
                    }
                }
                is ApiResult.ErrorResource -> {
                    withContext(Dispatchers.Main) {
                        // An error resource is handled as a refused search rather than a plain
                        // failure.
                        showErrorResource(value.resource, model)
                    }
                }
                else -> {
                    // Any other result ends the request the same way a failure does.
                    withContext(Dispatchers.Main) {
                        showRequestError(model)
                    }
                }
            }
        }
    }

    companion object {
        private const val COUNT: Int = 60
    }
}

private fun updateFictionList(model: FictionSearchResultViewModel, list: List<FictionEntity>) {
    // requestResult is called before requestDone receives the page's list.
    model.requestResult()
    model.requestDone(list)
}

/** A refused search shows the search limit's message, offers the upgrade and rechecks the member. */
private fun showErrorResource(resource: Any?, model: FictionSearchResultViewModel) {
    // The value is set directly because this runs on the main dispatcher inside the collector.
    model._errorMessage.value = Event(model.genSearchLimitDialog())
    // If the refresh succeeds, checkCanSearch runs again, so the bind prompt may follow the
    // upgrade dialog.
    model.refreshUserInfo()
    showRequestError(model)
}

private fun showRequestError(model: FictionSearchResultViewModel) {
    // This shared error path calls requestError and then requestDone without a list.
    model.requestError()
    model.requestDone()
}

/*
 * Drives the anime search result list. requestData collects searchRepo.searchAnimes for the
 * current word, sort and page into SearchResultCollector, which reports results or errors back
 * through this view model. checkCanSearch allows searching only for a bound or VIP member and
 * otherwise shows a dialog whose positive button starts mobile binding. When the search limit is
 * hit, genSearchLimitDialog posts the upgrade dialog and refreshUserInfo reloads the member so
 * RefreshCollector can run the check again.
 */
package com.tormetra.activity.search.result.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.activity.animate.base.BaseAnimeListViewModel
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.type.SortType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import event.Event
import xb.ColorResolver
import module.FunctionModule
import db.MemberRepository

class AnimeSearchResultViewModel : BaseAnimeListViewModel() {

    companion object {
        private const val COUNT = 60
    }

    private val memberRepo: MemberRepository by inject()

    private val functionModule: FunctionModule by inject()

    var searchWord = ""

    var sortType = SortType.NEW

    /* 需要重新拉取数据*/
    var isNeedRefresh: Boolean = false

    private val _upgradeDialog = MutableLiveData<Event<VipFunDialogBean>>()

    val upgradeDialog: LiveData<Event<VipFunDialogBean>>
        get() = _upgradeDialog

    /**
     * Internal so SearchResultCollector's helpers can set it directly on the main thread.
     */
    internal val _errorMessage = MutableLiveData<Event<String>>()

    val errorMessage: LiveData<Event<String>>
        get() = _errorMessage

    /**
     * Looks up the keyword_search function and then its dialog. If both exist, it posts the dialog
     * and returns its msg. Otherwise it returns an empty string. The function's dialogId must be
     * non-null, or !! throws.
     */
    internal fun genSearchLimitDialog(): String {
        return functionModule.getFunction("keyword_search")
            ?.let { functionModule.getDialog(it.dialogId!!) }?.also {
                // postValue lets this run from a background coroutine.
                _upgradeDialog.postValue(Event(it))
            }?.msg ?: ""
    }

    fun refreshUserInfo() {
        // Every emission goes to RefreshCollector, which acts only on success.
        viewModelScope.launch(Dispatchers.IO) {
            memberRepo.getUserInfo().collect(RefreshCollector(this@AnimeSearchResultViewModel))
        }
    }

    fun checkCanSearch(): Boolean {
        // Either condition is enough, so a bound non-VIP member can search.
        val canSearch = memberModel.isBind() || memberModel.isVip()
        if (!canSearch) {
            // The back button does nothing beyond closing.
            genNormalDialog(
                BaseDialogBean.Builder().title(ColorResolver.getString(R.string.search_bind_and_vip_func))
                    .message(ColorResolver.getString(R.string.search_tap_to_bind_or_upgrade)).negButton(
                        BaseDialogBean.ButtonBean(
                            ColorResolver.getString(R.string.alert_back),
                            event = {},
                        )
                    ).posButton(
                        BaseDialogBean.ButtonBean(
                            ColorResolver.getString(R.string.alert_settings),
                            R.color.red,
                            event = { launchBindMobile() }
                        ))
                    .build()
            )
        }
        return canSearch
    }


    fun requestData() {
        viewModelScope.launch(Dispatchers.IO) {
            // pageNow comes from the base class, and its next value is set by the collector from
            // the response's lastPage.
            searchRepo.searchAnimes(searchWord, sortType, pageNow)
                .collect(SearchResultCollector(this@AnimeSearchResultViewModel))
        }
    }
}

/*
 * Holds the current search word and tag for the search screen and decides whether searching is
 * allowed. checkCanSearch returns true for bound or VIP members. Otherwise it shows a dialog that
 * offers to bind a mobile number and returns false.
 */
package com.tormetra.activity.search

import androidx.lifecycle.MutableLiveData
import com.tormetra.R
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.BaseDialogBean
import event.Event
import xb.ColorResolver

class SearchViewModel : BaseViewModel() {

    var searchWord = MutableLiveData<String>()
    var searchTag = MutableLiveData<Event<String>>()

    fun checkCanSearch(): Boolean {
        val canSearch = memberModel.isBind() || memberModel.isVip()
        if (!canSearch) {
            val dialogBean = BaseDialogBean.Builder()
                .title(ColorResolver.getString(R.string.sc_tip))
                .message(ColorResolver.getString(R.string.common_can_only_search))
                .negButton(BaseDialogBean.ButtonBean(ColorResolver.getString(R.string.cancel)) {})
                .posButton(BaseDialogBean.ButtonBean(ColorResolver.getString(R.string.common_go_bind), R.color.colorAccent) { launchBindMobile() })
                .build()
            // The dialog is shown only when searching is refused. Cancel does nothing, and the
            // positive button calls launchBindMobile.
            genNormalDialog(dialogBean)
        }
        return canSearch
    }

    fun searchTag(tag: String) {
        searchTag.value = Event(tag)
    }

    fun searchWord(word: String) {
        searchWord.value = word
    }
}

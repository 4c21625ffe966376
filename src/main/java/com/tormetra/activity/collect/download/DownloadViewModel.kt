/*
 * Keeps the download screen's edit-mode flag and tab titles, and announces edit-mode changes to
 * the fragment and over RxBus.
 */
package com.tormetra.activity.collect.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.TabBean
import app.eventbus.RxBus as EventBus
import event.Event

class DownloadViewModel : BaseViewModel() {
    /**
     * Rebuilt on each read, with titles taken from the application's string resources.
     */
    val tabList
        get() = listOf(
            TabBean(AppApplication.instance.getString(R.string.bottom_nav_comic)),
            TabBean(AppApplication.instance.getString(R.string.bottom_nav_anime)),
        )

    private val _editModeEvent = MutableLiveData<Event<Boolean>>()
    val editModeEvent: LiveData<Event<Boolean>> = _editModeEvent

    private var isEditMode = false

    /**
     * A plain call flips the flag, emits it and posts it on "CLICK_DOWNLOAD_EDIT" and
     * "SHOW_HIDE_BANNER_AD"; forceExit only clears the flag, emits false only if it was true, and
     * posts nothing. Example: off, click gives true, then forceExit gives false.
     */
    fun onClickEditBtn(forceExit: Boolean = false) {
        if (forceExit) {
            if (isEditMode) {
                isEditMode = false
                _editModeEvent.value = Event(isEditMode)
            }
        } else {
            isEditMode = !isEditMode
            _editModeEvent.value = Event(isEditMode)
            EventBus.post("CLICK_DOWNLOAD_EDIT", isEditMode)
            EventBus.post("SHOW_HIDE_BANNER_AD", isEditMode)
        }
    }
}

/*
 * Keeps the edit-mode flag and the tab list for OfflineFragment in a ViewModel, so both outlive a
 * fragment view; tab names come lazily from app string resources.
 */
package com.tormetra.activity.offline

import androidx.lifecycle.ViewModel
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.TabBean

class OfflineViewModel : ViewModel() {
    var isEditMode: Boolean = false
    private val tabs: MutableList<TabBean> by lazy {
        mutableListOf(
            TabBean(AppApplication.instance.getString(R.string.bottom_nav_comic)),
            TabBean(AppApplication.instance.getString(R.string.bottom_nav_anime))
        )
    }

    /**
     * Returns the same mutable list typed as a read-only List.
     */
    fun getTabList(): List<TabBean> = tabs
}

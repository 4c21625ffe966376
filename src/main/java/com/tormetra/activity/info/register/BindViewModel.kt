/*
 * Decides which bind methods to offer from the stored bind switches. With more than one enabled it
 * publishes the tab list; otherwise it publishes the single bind type directly.
 */
package com.tormetra.activity.info.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.TabBean
import event.Event
import xb.ColorResolver

class BindViewModel : BaseViewModel() {
    
    private val _showBindTab = MutableLiveData<Event<List<TabBean>>>()
    val showBindTab: LiveData<Event<List<TabBean>>> = _showBindTab
    
    private val _bindType = MutableLiveData<Event<BindType>>()
    val bindType: LiveData<Event<BindType>> = _bindType
    
    private fun getTabs(): List<TabBean> {
        val result = mutableListOf<TabBean>()
        // Mobile is added before mail, so when both are on, the mobile tab sits at index 0 and
        // mail at 1; the type id fills both id fields of each tab.
        appModel.getBindInfo().run {
            if (bindMobileSwitch) {
                // title of the mobile tab (string resource)
                result.add(TabBean(ColorResolver.getResString(com.tormetra.R.string.bind_type_mobile), BindType.MOBILE.typeId, BindType.MOBILE.typeId))
            }
            if (bindMailSwitch) {
                // title of the mail tab (string resource)
                result.add(TabBean(ColorResolver.getResString(com.tormetra.R.string.bind_type_mail), BindType.MAIL.typeId, BindType.MAIL.typeId))
            }
        }
        return result
    }
    
    fun initView() {
        if (getTabs().size > 1) {
            _showBindTab.value = Event(getTabs())
        } else {
            val typeId = getTabs().first().typeId
            _bindType.value = Event(BindType.values().first { it.typeId == typeId })
        }
    }
    
    /**
     * The default type's id is returned as a tab position, which lines up with the order built in
     * getTabs.
     */
    fun getDefaultTabPosition(): Int {
        return appModel.getBindInfo().bindDefaultType.typeId
    }
    
    enum class BindType(val typeId: Int) { MOBILE(0), MAIL(1) }
}

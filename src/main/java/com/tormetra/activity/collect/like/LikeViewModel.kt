/*
 * Holds the like page's UI state: tab list from collectModel's menuList, a tab-position event, a
 * feature-gate event and an edit-mode toggle. likeEnable emits nothing until initLikeFunction runs
 * and finds the "enable_favorite_page" function. Each edit-mode change updates editMode and is
 * also posted on the event bus under two keys.
 */
package com.tormetra.activity.collect.like

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.eventbus.RxBus as EventBus
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.TabBean
import com.tormetra.model.bean.VipFunDialogBean
import event.Event
import module.FunctionModule
import org.koin.core.component.inject

class LikeViewModel : BaseViewModel() {

    private val functionModule: FunctionModule by inject()

    val tabList: List<TabBean>
        get() = collectModel.menuList

    private val tabPosition = MutableLiveData<Event<Int>>()

    fun getTabPosition() = tabPosition

    // vip 功能
    private val _likeEnable =
        MutableLiveData<Event<Pair<Boolean, VipFunDialogBean?>>>()

    val likeEnable: LiveData<Event<Pair<Boolean, VipFunDialogBean?>>> = _likeEnable

    /**
     * If getFunction returns null, nothing is emitted; a null dialogId throws here. The pair's
     * first value is the inverse of status, so status true yields (false, dialog).
     */
    fun initLikeFunction() {
        functionModule.getFunction("enable_favorite_page")
            ?.let { funBean ->
                val dialogBean = functionModule.getDialog(
                        funBean.dialogId!!
                    )
                _likeEnable.value = Event(
                    Pair(
                        !funBean.status,
                        dialogBean
                    )
                )
            }
    }

    // 编辑模式
    private var isEditMode = false

    private val _editMode = MutableLiveData<Event<Boolean>>()

    val editMode: LiveData<Event<Boolean>> = _editMode

    // 点击编辑, force 为 true 强制关闭编辑模式
    fun onClickEditButton(force: Boolean = false) {
        // force always ends with edit mode off; otherwise the flag flips, e.g. false becomes true.
        isEditMode = if (force) false else !isEditMode

        _editMode.value = Event(isEditMode)

        // 通知编辑状态改变
        EventBus.post("CLICK_LIKE_EDIT", isEditMode)

        // 通知隐藏或显示横幅广告
        EventBus.post("SHOW_HIDE_BANNER_AD", isEditMode)
    }
}

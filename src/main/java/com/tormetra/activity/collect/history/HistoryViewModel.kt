/*
 * Holds the history screen's state as one-shot Event values. The tab list comes from collectModel,
 * the history flag from FunctionModule, and edit mode is toggled here. Each toggle updates
 * editMode and then broadcasts the new mode on the event bus.
 */
package com.tormetra.activity.collect.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.TabBean
import com.tormetra.model.bean.VipFunDialogBean
import org.koin.core.component.inject
import app.eventbus.RxBus as EventBus
import event.Event
import module.FunctionModule

class HistoryViewModel : BaseViewModel() {
  private var isEditMode = false
  private val functionModule: FunctionModule by inject()
  val tabList: List<TabBean>
    get() = collectModel.tabList
  val tabPosition: MutableLiveData<Event<Int>> = MutableLiveData()
  private val _historyEnable = MutableLiveData<Event<Pair<Boolean, VipFunDialogBean?>>>()
  val historyEnable: LiveData<Event<Pair<Boolean, VipFunDialogBean?>>> = _historyEnable
  private val _editMode = MutableLiveData<Event<Boolean>>()
  val editMode: LiveData<Event<Boolean>> = _editMode
  fun initHistoryFunction() {
    val data = functionModule.getFunction("enable_history_page")
    if (data != null) {
      val dialogData = functionModule.getDialog(data.dialogId!!)
      // This is set only when the flag exists. The Boolean is the inverse of the flag's status,
      // and a null dialogId throws before this point.
      _historyEnable.value = Event(Pair(!data.status, dialogData))
    }
  }

  fun onClickEditButton(cancel: Boolean = false) {
    // Toggles edit mode; a cancel always leaves it
    isEditMode = !cancel && !isEditMode
    _editMode.value = Event(isEditMode)
    EventBus.post("CLICK_HISTORY_EDIT", isEditMode)
    EventBus.post("SHOW_HIDE_BANNER_AD", isEditMode)
  }
}

/*
 * Loads the member's stored name and avatar at creation, shows a 20-entry avatar grid, and tracks
 * pending edits in editName and avatarId. onChangeName and onClickAvatar update those edits and
 * publish whether they differ from the stored user info. Clicking a locked avatar raises an
 * upgrade dialog instead. updateInfo checks the name, sends the profile update on the IO
 * dispatcher, and reports the saved avatar id on the main thread.
 */
package com.tormetra.activity.info.avatar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.VipFunDialogBean
import db.MemberRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiResult
import event.Event
import module.FunctionModule
import org.koin.core.component.inject

class AvatarViewModel : BaseViewModel() {

  companion object {
    /**
     * A name passes when it has 1 to 5 characters: a 5-character name passes and a 6-character
     * name fails.
     */
    private const val NAME_MAX_LENGTH = 5
  }

  private val memberRepo: MemberRepository by inject()
  private val functionModule: FunctionModule by inject()

  private val _name = MutableLiveData<Event<String>>()
  val name: LiveData<Event<String>> = _name
  private val _nameHint = MutableLiveData<Event<Boolean>>()
  val nameHint: LiveData<Event<Boolean>> = _nameHint
  private val _avatarItems = MutableLiveData<Event<List<AvatarItem>>>()
  val avatarItems: LiveData<Event<List<AvatarItem>>> = _avatarItems
  private val _hasUpdated = MutableLiveData<Event<Boolean>>()
  val hasUpdated: LiveData<Event<Boolean>> = _hasUpdated
  private val _upgradeAlert = MutableLiveData<Event<Pair<VipFunDialogBean, String>>>()
  val upgradeAlert: LiveData<Event<Pair<VipFunDialogBean, String>>> = _upgradeAlert
  private val _setAvatarResult = MutableLiveData<Event<Int>>()
  val setAvatarResult: LiveData<Event<Int>> = _setAvatarResult

  private var editName = ""
  /**
   * updateInfo uses the stored avatar whenever this is negative.
   */
  private var avatarId = -1

  init {
    setMemberInfo()
  }

  /**
   * The avatar function counts as disabled when it has no entry.
   */
  private fun canConfigAvatar(): Boolean =
    functionModule.getFunction("avatar_update")
      ?.status ?: false

  private fun genDialog() {
    val functionBean =
      functionModule.getFunction("avatar_update") ?: return

    // The dialog is shown only when the function is disabled and both a dialogId and its dialog
    // exist; otherwise nothing happens.
    if (!functionBean.status) {
      val dialogBean = functionModule.getDialog(functionBean.dialogId ?: return)
        ?: return
      _upgradeAlert.value =
        Event(dialogBean to "切換VIP頭貼-會員首頁")
    }
  }

  private fun hasAvatarChanged(): Boolean =
    memberModel.getUserInfo().avatar != avatarId

  private fun hasInfoChanged(): Boolean =
    hasNameChanged() || hasAvatarChanged()

  /**
   * An empty editName counts as unchanged, so clearing the field alone does not enable saving, and
   * updateInfo keeps the stored name.
   */
  private fun hasNameChanged(): Boolean =
    if (editName.isEmpty()) {
      false
    } else {
      memberModel.getUserInfo().name != editName
    }

  private fun isNameFormatValid(): Boolean {
    if (!hasNameChanged()) {
      return true
    }

    // This check runs only for a changed, non-empty name. The hint value is the inverse of the
    // result, so a 6-character name yields false and emits a hint of true.
    return (1 <= editName.length && editName.length < (NAME_MAX_LENGTH + 1)).also {
      _nameHint.value = Event(!it)
    }
  }

  private fun setAvatarItems(avatar: Int) {
    val avatarResArray =
      AppApplication.instance.resources
        .obtainTypedArray(R.array.avatar_images)

    val data = mutableListOf<AvatarItem>()

    // Ids run from 1 to 20 and double as array indices, so index 0 of the array is never read. A
    // missing entry gives resource 0.
    for (i in 1 until 21) {
      val isLocked = !canConfigAvatar()
      data.add(
        AvatarItem(
          id = i,
          avatar = avatarResArray.getResourceId(i, 0),
          isSelected = (avatar == i),
          // Avatars after the twelfth need the VIP avatar function
          isLocked = i > 12 && isLocked
        )
      )
    }

    avatarResArray.recycle()

    _avatarItems.value = Event(data)
  }

  private fun setMemberInfo() {
    val memberInfo =
      memberModel.getUserInfo()

    editName = memberInfo.name
    _name.value = Event(memberInfo.name)
    avatarId = memberInfo.avatar
    setAvatarItems(memberInfo.avatar)
  }

  fun onChangeName(name: CharSequence?) {
    name?.toString()
      ?.also {
        editName = it
        _hasUpdated.value = Event(hasInfoChanged())
      }
  }

  fun onClickAvatar(item: AvatarItem) {
    if (item.isLocked) {
      genDialog()
    } else {
      avatarId = item.id
      _hasUpdated.value = Event(hasInfoChanged())
    }
  }

  fun updateInfo() {
    // An invalid name stops here before any request is sent, because the hint has already been
    // emitted.
    if (!isNameFormatValid()) return
    viewModelScope.launch(Dispatchers.IO) {
      val memberInfo = memberModel.getUserInfo()
      val name = if (editName.isEmpty()) memberInfo.name else editName
      val newAvatarId = if (avatarId < 0) memberInfo.avatar else avatarId

      memberRepo.updateProfile(newAvatarId, name).collect { result ->
        when (result) {
          is ApiResult.Success -> {
            // A false result and a non-success result both go to genErrorDialogBean.
            if (result.data) {
              // LiveData.value must be set on the main thread, so the coroutine switches from IO
              // first.
              withContext(Dispatchers.Main) {
                _setAvatarResult.value = Event(newAvatarId)
              }
            } else genErrorDialogBean()
          }

          else -> genErrorDialogBean()
        }
      }
    }
  }

}

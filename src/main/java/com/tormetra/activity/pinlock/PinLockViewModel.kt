/*
 * Runs a PIN screen whose behaviour depends on the mode given in its arguments. The mode is copied
 * into the injected PinLockModel, titles are published for it, and each completed PIN goes through
 * onCompletePin. The view watches the LiveData fields to set titles, clear the entry, show an
 * error or close the screen. In confirm mode a matching PIN switches the shared model to set mode,
 * so the next completed PIN is stored as the password. Results are also posted on the event bus
 * under string keys.
 */
package com.tormetra.activity.pinlock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tormetra.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pinlock.PinLockArgs
import pinlock.PinLockModel
import pinlock.PinLockMode
import event.Event
import app.eventbus.RxBus as EventBus

class PinLockViewModel(
    val args: PinLockArgs
) : ViewModel(), KoinComponent {

    private val pinLockModel: PinLockModel by inject()

    val toolbarTitle = MutableLiveData<Event<Int>>()
    val pinLockTitle = MutableLiveData<Event<Int>>()

    val resetPinLock = MutableLiveData<Event<Unit>>()
    val errorHint = MutableLiveData<Event<Unit>>()
    val finishActivity = MutableLiveData<Event<Unit>>()

    init {
        // The mode must be in the model before setContent and resetPinLockSet run, because both
        // read it from there.
        pinLockModel.mode = args.mode
        setContent()
        resetPinLockSet()
    }

    private fun setContent() {
        toolbarTitle.value = Event(when (pinLockModel.mode) {
            PinLockMode.SET_PWD -> R.string.tb_set_pwd
            PinLockMode.CONFIRM_PWD -> R.string.tb_confirm_pwd
            PinLockMode.TYPE_PWD -> R.string.tb_type_pwd
        })

        pinLockTitle.value = Event(when (pinLockModel.mode) {
            PinLockMode.SET_PWD -> R.string.pl_enter_pwd
            PinLockMode.CONFIRM_PWD -> R.string.pl_reenter_pwd
            PinLockMode.TYPE_PWD -> R.string.pl_enter_correct_pwd
        })
    }

    fun onCompletePin(pinCode: String) {
        when (pinLockModel.mode) {
            PinLockMode.SET_PWD -> {
                pinLockModel.pwd = pinCode
                finishActivity.value = Event(Unit)
                // This is posted after finishActivity is set, with true as the payload under this
                // key.
                EventBus.post("SET_PWD_FROM_SCREEN_LOCK_ENABLE", true)
            }
            PinLockMode.CONFIRM_PWD -> {
                // On a match the model moves to set mode and both titles are refreshed. The entry
                // is cleared either way.
                if (pinCode == pinLockModel.pwd) {
                    pinLockModel.mode = PinLockMode.SET_PWD
                    setContent()
                } else {
                    errorHint.value = Event(Unit)
                }
                resetPinLock.value = Event(Unit)
            }
            PinLockMode.TYPE_PWD -> {
                // A wrong PIN keeps the screen open and only shows the error hint.
                if (pinCode == pinLockModel.pwd) {
                    EventBus.post("SCREEN_LOCK_TYPING_PASSWORD_SUCCEED", true)
                    finishActivity.value = Event(Unit)
                } else {
                    errorHint.value = Event(Unit)
                }
                resetPinLock.value = Event(Unit)
            }
        }
    }

    fun resetPinLockSet() {
        // Clears the lock state when the set-password mode has no stored password
        val needReset = pinLockModel.mode == PinLockMode.SET_PWD && pinLockModel.pwd.isEmpty()
        if (needReset) {
            pinLockModel.lockEnabled = false
            pinLockModel.pwd = ""
        }
    }
}

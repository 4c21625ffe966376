/*
 * Backs the settings screen. It exposes the PIN lock and autoplay switches as one-shot events
 * seeded from the setting model, keeps the lock switch and the stored PIN in step when the user
 * toggles the lock, and builds a bug report text. Setting a new PIN goes through an event-bus key
 * that is observed before the PIN screen is launched, and onPinLockResult writes the reply back.
 */
package com.tormetra.activity.info.setting

import android.annotation.SuppressLint
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.tormetra.app.BaseViewModel
import com.tormetra.model.type.HostType
import app.setting.SettingModel
import org.koin.core.component.inject
import app.eventbus.RxBus as EventBus
import pinlock.PinLockMode
import host.HostModel
import event.Event

class SettingViewModel : BaseViewModel() {
    
    private val hostModel: HostModel by inject()
    private val settingModel: SettingModel by inject()
    
    val pinLockSwitch = MutableLiveData<Event<Boolean>>()
    val autoPlaySwitch = MutableLiveData<Event<Boolean>>()
    val launchPinLockActivity = MutableLiveData<Event<PinLockMode>>()
    val usedDomain = MutableLiveData<Event<String>>()
    
    init {
        pinLockSwitch.value = Event(settingModel.pinLockSet)
        autoPlaySwitch.value = Event(settingModel.autoPlay)
    }
    
    // hides the characters from lastIndex - 8 to lastIndex - 3
    private fun mask(s: String?): String {
        s ?: return ""
        // Example: a 20-character host has lastIndex 19, so indexes 11 to 16 become six asterisks;
        // for hosts of three characters or fewer the range is empty and the asterisks are inserted
        // at the start, and a null host gives an empty string.
        val left = (s.lastIndex - 8).coerceAtLeast(0)
        val right = (s.lastIndex - 3).coerceAtLeast(left - 1)
        return s.replaceRange(IntRange(left, right), "******")
    }
    
    private fun onPinLockResult(b: Boolean) {
        pinLockSwitch.value = Event(b)
        settingModel.pinLockSet = b
        EventBus.remove("SET_PWD_FROM_SCREEN_LOCK_ENABLE")
    }
    
    private fun onSetLockError(e: Throwable) {
    
    }
    
    fun onSetAutoPlay(b: Boolean) {
        settingModel.autoPlay = b
    }
    
    @SuppressLint("CheckResult")
    fun onSetLock(b: Boolean) {
        // Turning the lock on without a PIN asks for one; turning it off drops the PIN.
        when {
            settingModel.isPinCodeEmpty() && b -> {
                EventBus.remove("SET_PWD_FROM_SCREEN_LOCK_ENABLE")
                EventBus.observe<Boolean>("SET_PWD_FROM_SCREEN_LOCK_ENABLE")
                    .subscribe(this::onPinLockResult, this::onSetLockError)
                launchPinLockActivity.value = Event(PinLockMode.SET_PWD)
                // The switch shows off until onPinLockResult reports whether a PIN was really set.
                pinLockSwitch.value = Event(false)
            }
            !settingModel.isPinCodeEmpty() && !b -> {
                settingModel.pinCode = ""
            }
        }
        // pinLock is stored as requested only when a PIN exists; while the pin screen is pending it
        // stays off until onPinLockResult stores the reply.
        settingModel.pinLockSet = b && !settingModel.isPinCodeEmpty()
    }
    
    /** Without a PIN, sets one; with one, asks for it before a new one is set. */
    fun onSetLockPwd() {
        if (settingModel.isPinCodeEmpty()) {
            onSetLock(true)
        } else {
            launchPinLockActivity.value = Event(PinLockMode.CONFIRM_PWD)
        }
    }
    
    fun reportBug() {
        val sb = StringBuilder()
            .append(memberModel.getUserInfo().id)
        if (memberModel.isVip()) {
            sb.append("(VIP)\n")
        } else {
            sb.append("\n")
        }
        sb.append(" 1.7.9-973\n")
        // Each host type adds a line only if a host of that type exists; comic and stream lines
        // show the host name with the masked host of tsurl, while fiction, image and data lines
        // show only the masked host of url.
        hostModel.getHost(HostType.COMIC)?.let {
            sb.append(it.name + " (")
            sb.append(mask(Uri.parse(it.tsurl).host))
            sb.append(")\n")
        }
        hostModel.getHost(HostType.STREAM)?.let {
            sb.append(it.name + " (")
            sb.append(mask(Uri.parse(it.tsurl).host))
            sb.append(")\n")
        }
        hostModel.getHost(HostType.FICTION)?.let {
            sb.append(mask(Uri.parse(it.url).host))
            sb.append("\n")
        }
        hostModel.getHost(HostType.IMAGE)?.let {
            sb.append(mask(Uri.parse(it.url).host))
            sb.append("\n")
        }
        hostModel.getHost(HostType.DATA)?.let {
            sb.append(mask(Uri.parse(it.url).host))
            sb.append("\n")
        }
        // The finished text is published as a one-shot event for the screen to consume.
        usedDomain.value = Event(sb.toString())
    }
}

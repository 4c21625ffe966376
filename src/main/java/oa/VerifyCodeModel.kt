package oa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xb.ColorResolver

/**
 * The verify-code button of the bind, change-bind and reset-password forms: once a code is sent
 * the button is off for [countdown] seconds and shows the seconds left, then on again with its
 * text. The state is the button's text and whether it is on.
 */
class VerifyCodeModel {

    /** Seconds the button stays off; the app info sets it per way of binding. */
    var countdown = 60

    private val state = MutableLiveData<Pair<String, Boolean>>()
    val verifyCodeState: LiveData<Pair<String, Boolean>> get() = state
    val btnState: LiveData<Pair<String, Boolean>> get() = state

    var countdownJob: Job = Job().apply { complete() }
        private set
    val timer: Job get() = countdownJob

    /** Stops a running countdown and turns the button on. */
    fun reset() {
        countdownJob.cancel()
        state.postValue(ColorResolver.getString(R.string.get_verify_code) to true)
    }

    fun startCountdown() {
        countdownJob = GlobalScope.launch(Dispatchers.Main) {
            for (left in countdown downTo 1) {
                state.value = "${left}s" to false
                delay(1000)
            }
            state.value = ColorResolver.getString(R.string.get_verify_code) to true
        }
    }

    fun start() = startCountdown()
}

/*
 * Preference-backed countdown state: a total of 300 seconds, a 1000 ms interval, a Timer that can
 * be replaced, LiveData for the value, and display text that starts at "0".
 */
package app.verify

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.AppPreferences
import java.util.Timer

class CountDownModel(context: Context) : AppPreferences(context) {
    val totalSeconds = 300
    val intervalMillis = 1000L
    var timer = Timer()
    val countDownLiveData = MutableLiveData<Long>()
    var countDownText = "0"
}

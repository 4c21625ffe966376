/*
 * Hosts OfflineFragment while the device has no connection and decides, on each retry, whether to
 * stay here or go back to the splash screen. requestNetworkState reads the helper's current state.
 * Offline shows a retry dialog whose Retry button calls requestNetworkState again. Any other state
 * starts SplashActivity and finishes this activity. The connection helper is built lazily and
 * subscribed only between onStart and onStop. The observers set up in onCreate open the PIN lock
 * when the app returns from the background, but never on the first resume.
 */
package com.tormetra.activity.offline

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import app.eventbus.RxBus as EventBus
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportActivity
import com.tormetra.activity.pinlock.PinLockActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.app.AppApplication
import com.tormetra.utils.EventObserver
import connectivity.ConnectionHelper
import app.di.AppModel
import dialogs.AlertDialogBuilder
import pinlock.PinLockArgs
import pinlock.PinLockMode
import network.ConnectionHelperApi24
import network.ConnectionHelperLegacy
import org.koin.android.ext.android.inject

class OfflineActivity : SupportActivity(), ConnectionHelper.Listener {

    /**
     * Holds the latest retry dialog so onDestroy can dismiss it; each showOfflineDialog call
     * overwrites it.
     */
    private var dialog: AlertDialog? = null
    /**
     * Stays true until the first ON_PAUSE app-state event, so the initial ON_RESUME never opens
     * the PIN lock.
     */
    private var isFirstStart = true
    private val appModel: AppModel by inject()
    /**
     * Built on first use, in onStart at the earliest; API 24 and later get ConnectionHelperApi24,
     * and older versions get the legacy helper, which also takes this activity.
     */
    private val connectionHelper: ConnectionHelper by lazy {
        val systemService = getSystemService(Context.CONNECTIVITY_SERVICE)
        val connectivityManager = systemService as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectionHelperApi24(connectivityManager)
        } else {
            ConnectionHelperLegacy(this, connectivityManager)
        }
    }

    /**
     * Only Offline keeps the user here; every other state counts as connected.
     */
    private fun handleNetworkState(state: ConnectionHelper.State) {
        when (state) {
            is ConnectionHelper.State.Offline -> showOfflineDialog()
            else -> startActivity(Intent(this, SplashActivity::class.java).apply {
                // SplashActivity is started with isFirstStart false, then finish removes this
                // activity from the back stack.
                putExtra("isFirstStart", false)
            }).also { finish() }
        }
    }

    @SuppressLint("CheckResult")
    private fun initObserver() {
        // Tied to this activity's lifecycle as owner.
        AppApplication.instance.appStateEvent.observe(this, EventObserver<Lifecycle.Event> {
            when (it) {
                Lifecycle.Event.ON_RESUME -> {
                    // Example: launch gives ON_RESUME with isFirstStart true, so no lock; going to
                    // background sends ON_PAUSE and sets it false; the next ON_RESUME opens
                    // PinLockActivity if isLaunchPinLock is set.
                    if (appModel.isLaunchPinLock && !isFirstStart) startPinLockView()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    isFirstStart = false
                }
                else -> Unit
            }
        })
        // The subscription is not stored; onDestroy removes the whole topic instead, and the empty
        // error callback ignores stream errors.
        EventBus.observe<Boolean>("SCREEN_LOCK_TYPING_PASSWORD_SUCCEED").subscribe(
            { passed ->
                if (passed) {
                    // Falls back to the stored setting when no value is given
                    val pinPassed: Boolean? = false
                    appModel.isLaunchPinLock = pinPassed ?: appModel.isPinLockEnabled
                }
            },
            { }
        )
    }

    private fun loadFragment() {
        loadRootFragment(
            R.id.fl_container,
            OfflineFragment()
        )
    }

    /**
     * Builds a fresh cancelable dialog on every call; if the device is still offline, Retry leads
     * back here and shows another one.
     */
    private fun showOfflineDialog() {
        val title = getString(R.string.networkError)
        val message = getString(R.string.networkErrorMsg)
        dialog = AlertDialogBuilder(this, title, message).apply {
            cancelable = true
            negativeButton(R.string.cancel, null)
            positiveButton(R.string.retry, android.R.color.holo_red_light, ::requestNetworkState)
        }.build()
        dialog?.show()
    }

    private fun startPinLockView() {
        startActivity(Intent(this, PinLockActivity::class.java).apply {
            val pinLockArgs = PinLockArgs(PinLockMode.TYPE_PWD, false)
            // The args travel under a plain string key, so the reading side must use the same key.
            putExtra("ARGS_BUNDLE_DATA", pinLockArgs)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        })
    }

    /**
     * Public so that OfflineFragment's reconnect dialog can run the same check.
     */
    fun requestNetworkState() = handleNetworkState(connectionHelper.currentState())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline)
        initObserver()
        loadFragment()
    }

    override fun onDestroy() {
        EventBus.remove("SCREEN_LOCK_TYPING_PASSWORD_SUCCEED")
        super.onDestroy()
        // Dismissed so the dialog does not outlive the activity window.
        dialog?.dismiss()
        dialog = null
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, and onStateChange ignores pushed changes, so network
        // state is acted on only through requestNetworkState.
        connectionHelper.addListener(this)
    }

    override fun onStateChange(state: ConnectionHelper.State) = Unit

    override fun onStop() {
        super.onStop()
        connectionHelper.removeListener(this)
    }

}

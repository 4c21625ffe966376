/*
 * Sets a PIN and then unlocks with it, running PinLockActivity under a plain Application with only
 * Koin's misc module. open() starts the activity in the given mode, and type() clicks the keypad
 * buttons whose labels match each digit. The set step must finish the screen, post one RxBus event
 * and store the PIN in PinLockModel. The lock step refuses a wrong PIN with the wrong-password
 * hint and finishes on the right one.
 */
package com.tormetra.activity.pinlock

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.eventbus.RxBus
import com.tormetra.R
import di.AppModules
import extensions.ARGS_KEY
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pinlock.PinLockArgs
import pinlock.PinLockMode
import pinlock.PinLockModel

/**
 * A plain Application does not start Koin, so the test starts it with only the misc module before
 * each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinLockTest {

    @Before
    fun start() {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(AppModules.misc) }
    }

    @After
    fun stop() = stopKoin()

    private fun open(mode: PinLockMode): PinLockActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PinLockActivity::class.java)
            .putExtra(ARGS_KEY, PinLockArgs(mode, false))
        return Robolectric.buildActivity(PinLockActivity::class.java, intent).setup().get()
    }

    /**
     * The keypad buttons are the children of pin_lock_view's first child. Each digit clicks the
     * button whose text equals it, and the looper is idled once after the whole PIN.
     */
    private fun PinLockActivity.type(pin: String) {
        val keys = findViewById<ViewGroup>(R.id.pin_lock_view).getChildAt(0) as ViewGroup
        pin.forEach { digit ->
            (0 until keys.childCount).map { keys.getChildAt(it) as Button }
                .first { it.text == digit.toString() }.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPinSetIsAskedForOnTheLockScreen() {
        var setEvents = 0
        // Counts events on this bus key while the PIN is set; the subscription is disposed before
        // the lock step.
        val subscription = RxBus.observe<Boolean>("SET_PWD_FROM_SCREEN_LOCK_ENABLE").subscribe { setEvents++ }
        val setting = open(PinLockMode.SET_PWD)
        setting.type("1234")
        assertTrue(setting.isFinishing)
        assertEquals(1, setEvents)
        // The PIN is read back from the PinLockModel resolved from Koin.
        assertEquals("1234", get<PinLockModel>(PinLockModel::class.java).pwd)
        subscription.dispose()

        val lock = open(PinLockMode.TYPE_PWD)
        lock.type("4321")
        // A wrong PIN keeps the lock screen open and shows the wrong-password hint.
        assertFalse(lock.isFinishing)
        assertEquals(lock.getString(R.string.setting_text_wrong_password),
            lock.findViewById<TextView>(R.id.pin_lock_hint).text.toString())
        lock.type("1234")
        assertTrue(lock.isFinishing)
    }
}

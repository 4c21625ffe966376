/*
 * Checks that setThrottledClickListener drops taps that fall inside its window, using
 * Robolectric's system clock.
 */
package extensions

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThrottleClickTest {

    @Test
    fun aSecondTapInsideTheWindowIsDropped() {
        val view = View(RuntimeEnvironment.getApplication())
        var taps = 0
        view.setThrottledClickListener(200L) { taps++ }

        view.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(150))
        // This tap comes 150 ms after the first, inside the 200 ms window, so it is dropped.
        view.performClick()
        assertEquals(1, taps)

        ShadowSystemClock.advanceBy(Duration.ofMillis(60))
        // This tap comes 210 ms after the first. The dropped tap did not restart the window, so
        // this one counts.
        view.performClick()
        assertEquals(2, taps)
    }
}

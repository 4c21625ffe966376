/*
 * Turns events and screen views into Google Analytics hits sent on the injected Tracker.
 */
package app.analytics

import android.app.Activity
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class GoogleAnalyticsTracker(private val tracker: Tracker) : BaseTracker() {

  override fun trackEvent(category: String, action: String, label: String, value: Long) {
    tracker.send(HitBuilders.EventBuilder().apply {
      set("&ec", category)
      set("&ea", action)
      // Empty labels are left out of the hit, as are values of zero or below, such as TrackEvent's
      // default of -1.
      if (label.isNotEmpty()) {
        set("&el", label)
      }
      if (value > 0) {
        set("&ev", value.toString())
      }
    }.build())
  }

  override fun trackScreen(screenName: String, title: String?, activity: Activity?) {
    // The screen name is set on the tracker itself, so it also applies to later hits sent through
    // it.
    tracker.set("&cd", screenName)
    tracker.send(HitBuilders.ScreenViewBuilder().build())
  }
}

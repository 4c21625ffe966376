package app.analytics

import android.app.Activity
import c.j.a.c.a.d
import c.j.a.c.a.g
import c.j.a.c.a.i

class GoogleAnalyticsTracker(private val tracker: i) : BaseTracker() {

  override fun trackEvent(category: String, action: String, label: String, value: Long) {
    tracker.a(d().apply {
      a("&ec", category)
      a("&ea", action)
      // An empty label is left out of the hit.
      if (label.isNotEmpty()) {
        a("&el", label)
      }
      // Only positive values are sent, so the -1 default from TrackEvent is dropped.
      if (value > 0) {
        a("&ev", value.toString())
      }
    }.a())
  }

  override fun trackScreen(screenName: String, title: String?, activity: Activity?) {
    // The screen name is set on the tracker before the screen hit is sent, so that hit carries it.
    tracker.c("&cd", screenName)
    tracker.a(g().a())
  }
}

/*
 * Forwards analytics to App Center, starting its Analytics and Crashes services as soon as the
 * tracker is constructed. Events become App Center events named by category, with one property
 * mapping action to label. Screens become a fixed "track_views" event.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

class AppCenterTracker(val application: Application) : BaseTracker() {

  init {
    AppCenter.start(application, "YOUR_APP_CENTER_SECRET", Analytics::class.java, Crashes::class.java)
    Analytics.setEnabled(true)
    Crashes.setEnabled(true)
  }

  override fun trackEvent(category: String, action: String, label: String, value: Long) {
    // The value argument is not sent.
    Analytics.trackEvent(category, hashMapOf(action to label))
  }

  override fun trackScreen(screenName: String, title: String?, activity: Activity?) {
    Analytics.trackEvent("track_views", hashMapOf("screen_name" to screenName))
  }
}

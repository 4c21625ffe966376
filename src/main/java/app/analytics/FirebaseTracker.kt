/*
 * Sends events, screen views and user properties to Firebase Analytics through the injected
 * instance.
 */
package app.analytics

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(private val firebaseAnalytics: FirebaseAnalytics) : BaseTracker() {

  /**
   * The category becomes the event name and the bundle holds one entry, action mapped to label;
   * the value is not sent.
   */
  override fun trackEvent(category: String, action: String, label: String, value: Long) {
    firebaseAnalytics.logEvent(category, Bundle().apply {
      putString(action, label)
    })
  }

  override fun trackScreen(screenName: String, title: String?, activity: Activity?) {
    // Without an activity, no screen is recorded.
    activity?.let {
      firebaseAnalytics.setCurrentScreen(activity, screenName, title)
    }
  }

  override fun setProperty(propertyName: String, propertyValue: String) = firebaseAnalytics.setUserProperty(propertyName, propertyValue)
}

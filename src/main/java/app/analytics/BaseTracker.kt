/*
 * Common contract for trackers: event tracking is required, while property and screen tracking do
 * nothing unless a subclass overrides them.
 */
package app.analytics

import android.app.Activity

abstract class BaseTracker {

  abstract fun trackEvent(category: String, action: String, label: String, value: Long)

  open fun setProperty(propertyName: String, propertyValue: String) {
  }

  open fun trackScreen(screenName: String, title: String?, activity: Activity?) {
  }
}

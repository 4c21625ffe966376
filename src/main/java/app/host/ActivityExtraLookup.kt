/*
 * Callable lookup of an intent extra by key. It returns the default when there are no extras or
 * the key maps to null.
 */
package app.host

import androidx.fragment.app.FragmentActivity

class ActivityExtraLookup(
  private val activity: FragmentActivity,
  private val defaultValue: Any?,
  private val key: String
) : () -> Any? {
  override fun invoke(): Any? {
    return if (activity.intent?.extras != null) {
      activity.intent.extras?.get(key) as? Any ?: defaultValue
    } else {
      defaultValue
    }
  }
}

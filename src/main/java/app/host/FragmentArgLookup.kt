/*
 * Does the same lookup over fragment arguments; note that this constructor takes key before
 * defaultValue.
 */
package app.host

import androidx.fragment.app.Fragment

class FragmentArgLookup(
  private val fragment: Fragment,
  private val key: String,
  private val defaultValue: Any?
) : () -> Any? {
  override fun invoke(): Any? {
    val value = fragment.arguments?.get(key) as? Any
    return value ?: defaultValue
  }
}

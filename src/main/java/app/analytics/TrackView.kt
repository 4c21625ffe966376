/*
 * Screen data for TrackerHub; it keeps TrackFilter's defaults, so every tracker receives it.
 */
package app.analytics

import android.app.Activity

data class TrackView(
  val screenName: String,
  val screenClass: String?,
  val activity: Activity?
) : TrackFilter

/*
 * Event data dispatched by TrackerHub; the value is -1 unless given.
 */
package app.analytics

data class TrackEvent(
  val category: String,
  val action: String,
  val label: String,
  val value: Long = -1L
) : TrackFilter

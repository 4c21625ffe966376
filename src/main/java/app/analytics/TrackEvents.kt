package app.analytics

import android.app.Activity

/** An event as the screens build it; a missing label is sent empty. */
fun AnalyticsEvent(category: String, action: String, label: String?) = TrackEvent(category, action, label ?: "")

/** A screen view as the screens build it: the activity first. */
fun ScreenEvent(activity: Activity?, screenName: String, screenClass: String?) = TrackView(screenName, screenClass, activity)

fun ReadingEvent(activity: Activity?, screenName: String, screenClass: String?) = TrackView(screenName, screenClass, activity)

/*
 * Each function reads the application instance from its companion and forwards to its event
 * manager: two names record a membership entry with its source, five record an ad click.
 */
package app.analytics

import android.app.Activity
import com.tormetra.app.AppApplication

/*
 * Analytics calls the screens make on the application: entries to the membership purchase and
 * ad clicks, through the application's tracker hub.
 */

fun AppApplication.Companion.f(from: String) = instance.eventManager.trackMembershipEntry(from)

fun AppApplication.Companion.upEvent(from: String) = instance.eventManager.trackMembershipEntry(from)

/**
 * Only the ad view's name reaches trackAdClick.
 */
fun AppApplication.Companion.track(adView: String, activity: Activity?) = instance.eventManager.trackAdClick(adView)

fun AppApplication.Companion.logEvent(adView: String, activity: Activity?) = instance.eventManager.trackAdClick(adView)

fun AppApplication.Companion.trackLogEvent(adView: String, activity: Activity?) = instance.eventManager.trackAdClick(adView)

fun AppApplication.Companion.logAdClick(adView: String, activity: Activity?) = instance.eventManager.trackAdClick(adView)

fun AppApplication.Companion.adAction(adView: String, activity: Activity?) = instance.eventManager.trackAdClick(adView)

/**
 * Lets a caller that holds the companion as a value reach the logEvent extension, so it records an
 * ad click.
 */
object AnalyticsTracker {
    fun logEvent(app: AppApplication.Companion, adView: String, activity: Activity?) = app.logEvent(adView, activity)
}

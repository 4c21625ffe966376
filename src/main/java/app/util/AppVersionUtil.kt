package app.util

import android.app.Activity
import app.analytics.TrackerHub
import metrics.DpConverter

/** The device line of the feedback mail (appended to the builder the caller passes), and a screen event. */
object AppVersionUtil {

    fun appendVersion(builder: StringBuilder): String = builder.append(DpConverter.getDeviceInfo()).toString()
    fun versionCode(builder: StringBuilder): String = appendVersion(builder)
    fun getVersionCode(builder: StringBuilder): String = appendVersion(builder)
    fun buildVersionCode(builder: StringBuilder): String = appendVersion(builder)
    fun getMailBodyDetail(builder: StringBuilder): String = appendVersion(builder)
    fun build(builder: StringBuilder): String = appendVersion(builder)

    fun append(text: String): StringBuilder = StringBuilder(text)

    fun trackEvent(label: String, category: String, activity: Activity?, eventManager: TrackerHub) =
        eventManager.sendEvent(label, category, activity)
}
